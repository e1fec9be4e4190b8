/*
 * UI-thread task that maps upload progress into the first 90 percent of the bar.
 */
package com.tencent.kameng.publish.ui;

class UpdateProgressRunnable implements Runnable {

    final UploadCallback parent;
    final int progress;

    UpdateProgressRunnable(UploadCallback parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        // E.g. progress 50 gives (int) 45.0 = 45 and 100 gives 90, leaving 90–100 for the range
        // FileUploadListener's non-overwrite progress fills.
        int progressValue = (int) (progress * 0.9);
        parent.activity.progressView.setProgress(progressValue, 100);
    }
}
