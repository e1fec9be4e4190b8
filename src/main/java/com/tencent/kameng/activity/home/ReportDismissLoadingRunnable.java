/*
 * Runnable posted on an unauthorized reply to the report request. It calls ActivityStarter.logout
 * with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class ReportDismissLoadingRunnable implements Runnable {
    final ReportRequestCallback callback;

    ReportDismissLoadingRunnable(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.activity);
    }
}
