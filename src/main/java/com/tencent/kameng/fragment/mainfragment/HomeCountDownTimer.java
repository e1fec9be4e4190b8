/*
 * Countdown timer that drives a simulated upload progress bar: each tick advances
 * HomeFragment.currentTab by one and shows it against progressMax, and on finish it cancels the
 * fragment's progressTimer if one exists.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.os.CountDownTimer;

class HomeCountDownTimer extends CountDownTimer {
    final HomeFragment fragment;

    HomeCountDownTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // currentTab is shared with PublishDoneTask and PublishErrorTask, which reset it to 0;
        // e.g. after three ticks with progressMax 10 the bar shows 3/10.
        fragment.currentTab++;
        fragment.progressBar.setProgress(fragment.currentTab, fragment.progressMax);
    }

    @Override
    public void onFinish() {
        if (null != fragment.progressTimer)
            fragment.progressTimer.cancel();
    }
}
