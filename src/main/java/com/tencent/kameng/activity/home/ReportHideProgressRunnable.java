/*
 * Runnable posted from the report callback's onRequestEnd. It calls dismiss2 on the LoadingDialog
 * returned by newInstance.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.view.LoadingDialog;

class ReportHideProgressRunnable implements Runnable {
    final ReportRequestCallback callback;

    ReportHideProgressRunnable(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
    }
}
