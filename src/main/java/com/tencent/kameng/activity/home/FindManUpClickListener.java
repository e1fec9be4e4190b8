/*
 * Debounced click handler, built on ButterKnife's DebouncingOnClickListener, that passes every
 * accepted click on a FindManUpActivity view to the activity's onClick.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

class FindManUpClickListener extends butterknife.internal.DebouncingOnClickListener {
  final  FindManUpActivity_ViewBinding binding;
  final  FindManUpActivity activity;

  FindManUpClickListener(  FindManUpActivity_ViewBinding binding,   FindManUpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(  View view) {
    activity.onClick(view);
  }
}
