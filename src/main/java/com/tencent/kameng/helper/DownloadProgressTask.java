/*
 * Pushes one download progress value to the callback's circular bar on the UI thread, with 100 as
 * the maximum.
 */
package com.tencent.kameng.helper;

class DownloadProgressTask implements Runnable {

    final ImageDownloadCallback owner;

    final int progress;

    DownloadProgressTask(ImageDownloadCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.progressBar.setProgress(progress, 100);
    }
}
