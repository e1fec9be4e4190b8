/*
 * Listener for the guide image's fade-out: when the fade ends and the activity is not finishing,
 * it loads the guide Lottie clip into the activity's animation_view and plays it.
 */
package com.tencent.kameng.activity.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.kameng.R;

class GuideAnimationListener extends AnimatorListenerAdapter {
  final SplashActivity activity;

  GuideAnimationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (!activity.isFinishing()) {
      activity.animation_view.setAnimation(R.raw.guide);
      activity.animation_view.playAnimation();
    }
  }
}
