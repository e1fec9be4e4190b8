/*
 * Countdown timer that removes the given ImageView from the activity's shoeImgRe container when
 * the countdown ends. onTick does nothing, so only the total duration matters.
 */
package com.tencent.kameng.activity.home;

import android.os.CountDownTimer;
import android.widget.ImageView;

class ExpressionRemoveViewTimer extends CountDownTimer {
    final ShowExpressionActivity activity;
    final ImageView view;

    ExpressionRemoveViewTimer(ShowExpressionActivity activity, long millisInFuture, long i, ImageView view) {
        super(millisInFuture, i);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.activity.shoeImgRe.removeView(this.view);
    }
}
