/*
 * Applies second-phase progress on the UI thread, but only when the host's first tag is "1"; any
 * other tags leave the bar untouched.
 */
package com.tencent.kameng.helper;

class UploadProgressTask implements Runnable {

    final UploadCallback callback;
    final int progress;

    UploadProgressTask(UploadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (callback.host.tags != null && callback.host.tags.size() > 0 && callback.host.tags.get(0).equals(
                "1")) {
            // With a cached GIF there is no first phase, so the raw value is shown.
            if (callback.host.hasCachedGif) {
                callback.host.progressBar.setProgress(progress, 100);
            } else {
                // Maps 0–100 onto 60–100, following ProgressScaleTask's 0–60, so 50 gives 60 + 20
                // = 80.
                int tempProgress = (int) (progress * 0.4);
                callback.host.progressBar.setProgress(60 + tempProgress, 100);
            }
        }
    }
}
