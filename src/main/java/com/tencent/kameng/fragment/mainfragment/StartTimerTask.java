/*
 * UI-thread task that starts HomeFragment.progressTimer when an upload begins; there is no null
 * check, so the timer must exist before onProgress(-1) arrives.
 */
package com.tencent.kameng.fragment.mainfragment;

class StartTimerTask implements Runnable {
    final PublishCallback callback;

    StartTimerTask(PublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.progressTimer.start();
    }
}
