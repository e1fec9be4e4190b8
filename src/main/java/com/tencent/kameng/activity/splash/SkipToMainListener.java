/*
 * End listener for the Lottie guide clip. Both end callbacks do the same hand-off: they pass the
 * splash's own intent to MainActivity and finish the splash with a zero transition pair, so the
 * screen switch has no animation.
 */
package com.tencent.kameng.activity.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.kameng.activity.main.MainActivity;

class SkipToMainListener extends AnimatorListenerAdapter {
  final SplashActivity activity;

  SkipToMainListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    MainActivity.startActivity(activity, activity.getIntent());
    activity.overridePendingTransition(0, 0);
    activity.finish();
  }

  @Override
  public void onAnimationEnd(Animator animation, boolean isReverse) {
    MainActivity.startActivity(activity, activity.getIntent());
    activity.overridePendingTransition(0,0);
    activity.finish();
  }
}
