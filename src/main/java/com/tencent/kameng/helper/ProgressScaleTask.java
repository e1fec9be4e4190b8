/*
 * Maps first-phase progress onto the shared bar on the UI thread. When the host's first tag is
 * "1", the range is compressed so that UploadProgressTask can fill the rest.
 */
package com.tencent.kameng.helper;

class ProgressScaleTask implements Runnable {

    final ShareCallback host;
    final int progress;

    ProgressScaleTask(ShareCallback host, int progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (host.tags != null && host.tags.size() > 0 && host.tags.get(0).equals("1")) {
            if (!host.hasCachedGif) {
                // Scaled into 0–60, so 50 becomes 30. When a cached GIF exists, this phase sets
                // nothing.
                int tempProgress = (int) (progress * 0.6);
                host.progressBar.setProgress(tempProgress, 100);
            }
        } else {
            host.progressBar.setProgress(progress, 100);
        }
    }
}
