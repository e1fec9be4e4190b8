/*
 * Debounced click listener for the right-hand text; each accepted click goes to
 * DraftActivity.onClick, whose tv_right branch empties the drafts.
 */
package com.tencent.kameng.activity.personalcenter.draft;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DraftRightClickListener extends DebouncingOnClickListener {
  final DraftActivity_ViewBinding binding;

  final DraftActivity activity;

  DraftRightClickListener(DraftActivity_ViewBinding binding,
      DraftActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View params) {
    activity.onClick(params);
  }
}
