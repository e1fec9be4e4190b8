package com.tencent.kameng.activity.home;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class StepAnimationTimer extends CountDownTimer {
    final ShowImgActivity activity;

    StepAnimationTimer(ShowImgActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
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
