/*
 * Timer for WorksFragment that sets the fragment's two view back to the fabulous_no drawable once
 * the whole duration runs out; ticks do nothing.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.os.CountDownTimer;

import com.tencent.kameng.R;

class FabulousCountDownTimer extends CountDownTimer {
    final WorksFragment fragment;

    FabulousCountDownTimer(WorksFragment fragment, long j, long j2) {
        super(j, j2);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long m){

    }

    @Override
    public void onFinish() {
        if (fragment.two != null) {
            fragment.two.setImageResource(R.drawable.fabulous_no);
        }
    }
}
