/*
 * Countdown timer that raises the publish screen's progress counter by one on each tick and shows
 * it against maxProgress.
 */
package com.tencent.kameng.publish.ui;

import android.os.CountDownTimer;

class UploadProgressTimer extends CountDownTimer {

    final PublishActivity activity;

    UploadProgressTimer(PublishActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.progress++;
        activity.progressView.setProgress(activity.progress, activity.maxProgress);
    }

    @Override
    public void onFinish() {
        // The counter is not reset here; ResetUploadRunnable and SaveFailRunnable zero it.
        activity.countDownTimer.cancel();
    }

}
