/*
 * Countdown that, when finished, resets the recommend fragment's like animation image to the
 * fabulous_no drawable; ticks are ignored.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class FabulousResetTimer2 extends CountDownTimer {
    final HomeRecommendFragment fragment;

    FabulousResetTimer2(HomeRecommendFragment homeRecommendFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = homeRecommendFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Skips the reset when likeAnimImage is null.
        if (fragment.likeAnimImage != null) {
            fragment.likeAnimImage.setImageResource(R.drawable.fabulous_no);
        }
    }
}
