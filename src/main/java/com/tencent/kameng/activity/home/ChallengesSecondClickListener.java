/*
 * Second debounced click handler for ChallengesActivity; every click that the ButterKnife base
 * class lets through goes to the activity's shared onClick.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

class ChallengesSecondClickListener extends butterknife.internal.DebouncingOnClickListener {
  final  ChallengesActivity_ViewBinding binding;
  final  ChallengesActivity activity;

  ChallengesSecondClickListener(  ChallengesActivity_ViewBinding binding,   ChallengesActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(  View view) {
    activity.onClick(view);
  }
}
