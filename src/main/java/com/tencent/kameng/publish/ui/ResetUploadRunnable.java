/*
 * UI-thread task that zeroes the progress counter UploadProgressTimer increments and cancels the
 * countdown timer when one exists, stopping further ticks.
 */
package com.tencent.kameng.publish.ui;

class ResetUploadRunnable implements Runnable {

    final PublishActivity activity;

    ResetUploadRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress = 0;
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
    }
}
