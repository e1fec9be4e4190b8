/*
 * ButterKnife click handler for the sound_re area. Its debouncing base drops rapid repeat taps,
 * and each accepted click goes to the activity's onClick.
 */
package com.tencent.kameng.activity.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoundClickListener extends DebouncingOnClickListener {
  final SplashActivity_ViewBinding viewBinding;

  final SplashActivity activity;

  SoundClickListener(SplashActivity_ViewBinding viewBinding, SplashActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
