/*
 * Countdown timer that sets the activity's two image back to the bottom_fabulous_no drawable when
 * it ends. Ticks are ignored, and a null two view is skipped.
 */
package com.tencent.kameng.activity.home;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class FabulousResetTimer extends CountDownTimer {
    final ShowExpressionActivity activity;

    FabulousResetTimer(ShowExpressionActivity activity, long millisInFuture, long i) {
        super(millisInFuture, i);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.two != null) {
            activity.two.setImageResource(R.drawable.bottom_fabulous_no);
        }
    }
}
