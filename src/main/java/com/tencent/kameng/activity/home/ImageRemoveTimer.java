/*
 * Countdown whose ticks do nothing and whose finish removes the given ImageView from
 * ShowImgActivity's shoeImgRe container, so the view stays on screen for millisInFuture
 * milliseconds.
 */
package com.tencent.kameng.activity.home;

import android.os.CountDownTimer;
import android.widget.ImageView;

class ImageRemoveTimer extends CountDownTimer {
    final ShowImgActivity activity;
    final ImageView view;

    ImageRemoveTimer(ShowImgActivity activity, long millisInFuture, long countDownInterval, ImageView view) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.shoeImgRe.removeView(view);
    }
}
