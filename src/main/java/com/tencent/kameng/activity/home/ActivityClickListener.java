/*
 * Routes a view click to ShowExpressionActivity.onClick through ButterKnife's debouncing base
 * class, which drops repeated clicks that arrive in quick succession.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener extends DebouncingOnClickListener {
  final ShowExpressionActivity_ViewBinding binding;
  final ShowExpressionActivity activity;

  ActivityClickListener(ShowExpressionActivity_ViewBinding binding,
      ShowExpressionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
