/*
 * Waits for the span it is given and, when that ends, sets the fragment's fabulous image back to
 * the unliked drawable. Each tick does nothing.
 */
package com.tencent.kameng.fragment.myfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class FabulousCountDownTimer extends CountDownTimer {
    final MyWorksFragment fragment;

    FabulousCountDownTimer(MyWorksFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The reset is skipped when the image view is null.
        if (fragment.fabulousImage != null) {
            fragment.fabulousImage.setImageResource(R.drawable.fabulous_no);
        }
    }
}
