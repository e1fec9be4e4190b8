/*
 * Binds the splash layout's views into SplashActivity fields and hooks its two click targets to
 * debouncing listeners that call onClick. The constructor looks each view up by id and fails if a
 * required one is missing. unbind nulls those fields, detaches both click listeners and clears
 * target, so a second unbind throws.
 */
package com.tencent.kameng.activity.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.kameng.R;
import com.tencent.kameng.publish.kmmediaplayer.base.widget.BaseVideoView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; sound_re has no field on the activity.
   */
  private View viewSoundRe;

  private View viewSplashClose;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.baseMediaPlayer = Utils.findRequiredViewAsType(source, R.id.base_media_player, "field 'baseMediaPlayer'", BaseVideoView.class);
    target.sound = Utils.findRequiredViewAsType(source, R.id.sound, "field 'sound'", ImageView.class);
    View view;
    // splash_close is both a field and a click target, so it is found once, cast, stored here and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.splash_close, "field 'splashClose' and method 'onClick'");
    target.splashClose = Utils.castView(view, R.id.splash_close, "field 'splashClose'", ImageView.class);
    viewSplashClose = view;
    view.setOnClickListener(new SplashCloseClickListener(this, target));
    target.mediaPlay = Utils.findRequiredViewAsType(source, R.id.media_play, "field 'mediaPlay'", RelativeLayout.class);
    target.animation_view = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation_view'", LottieAnimationView.class);
    target.giudeImg = Utils.findRequiredViewAsType(source, R.id.giude_img, "field 'giudeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sound_re, "method 'onClick'");
    viewSoundRe = view;
    view.setOnClickListener(new SoundClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; clearing target at the end is what makes this check
    // catch a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseMediaPlayer = null;
    target.sound = null;
    target.splashClose = null;
    target.mediaPlay = null;
    target.animation_view = null;
    target.giudeImg = null;

    viewSplashClose.setOnClickListener(null);
    viewSplashClose = null;
    viewSoundRe.setOnClickListener(null);
    viewSoundRe = null;

    this.target = null;
  }

}
