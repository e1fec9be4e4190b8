/*
 * Each tick adds one to the owner's progress and pushes it to the owner's progress bar, which must
 * be set before the timer starts. Finishing does nothing, so the last value stays shown.
 */
package com.tencent.kameng.widget.view;

import android.os.CountDownTimer;

class ProgressUpdateTimer extends CountDownTimer {
    final LoadingDialog owner;

    ProgressUpdateTimer(LoadingDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.progress++;
        owner.progressBar.setProgress(owner.progress, owner.maxProgress);
    }

    @Override
    public void onFinish() {

    }
}
