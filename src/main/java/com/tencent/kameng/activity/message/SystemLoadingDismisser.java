/*
 * Logs the user out through ActivityStarter.logout when the system-notice request is unauthorized,
 * run on the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.helper.ActivityStarter;

class SystemLoadingDismisser implements Runnable {
    final SystemInfoCallback callback;

     SystemLoadingDismisser(SystemInfoCallback systemInfoCallback) {
        this.callback = systemInfoCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.activity);
    }
}
