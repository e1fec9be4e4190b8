/*
 * Timer for LikeFragment that sets the fragment's secondImage back to the fabulous_no drawable
 * once the whole duration runs out; ticks do nothing.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class LikeCountDownTimer extends CountDownTimer {
    final LikeFragment fragment;

    LikeCountDownTimer(LikeFragment likeFragment, long j, long j2) {
        super(j, j2);
        this.fragment = likeFragment;
    }

    @Override
    public void onTick(long m){

    }

    @Override
    public void onFinish() {
        if (fragment.secondImage != null) {
            fragment.secondImage.setImageResource(R.drawable.fabulous_no);
        }
    }
}
