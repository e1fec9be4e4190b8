/*
 * UI-thread task that shows an upload percentage on the fragment's progress bar, scaled down to at
 * most 99 of 100.
 */
package com.tencent.kameng.fragment.mainfragment;

class ProgressUpdateTask implements Runnable {
    final PublishCallback callback;
    final int progress;

    ProgressUpdateTask(PublishCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        int progress;
        // Scaling plus int truncation maps 100 to 99 and 50 to 49 (49.5 truncated), so a reported
        // 100 never fills the bar.
        progress = (int) (this.progress * 0.99);
        callback.fragment.progressBar.setProgress(progress, 100);
    }
}
