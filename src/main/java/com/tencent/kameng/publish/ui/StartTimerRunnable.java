/*
 * UI-thread task that starts the publish activity's countDownTimer; UploadCallback posts it when
 * progress reports -1.
 */
package com.tencent.kameng.publish.ui;

class StartTimerRunnable implements Runnable {

    final UploadCallback parent;

    StartTimerRunnable(UploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.countDownTimer.start();
    }
}
