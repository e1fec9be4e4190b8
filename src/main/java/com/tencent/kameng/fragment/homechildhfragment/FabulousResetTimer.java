/*
 * Countdown that does nothing on each tick. When it finishes, it resets the followed feed's like
 * image to the not-liked drawable, or does nothing if the fragment has no such view.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class FabulousResetTimer extends CountDownTimer {
    final HomeConcernFragment fragment;

    FabulousResetTimer(HomeConcernFragment homeConcernFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = homeConcernFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (this.fragment.fabulousImage != null) {
            this.fragment.fabulousImage.setImageResource(R.drawable.fabulous_no);
        }
    }
}
