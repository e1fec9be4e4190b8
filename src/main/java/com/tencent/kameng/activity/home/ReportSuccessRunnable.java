/*
 * Shows the activity's report dialog on the UI thread when the report response's message matches
 * one fixed literal.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.TrampleInfo;

class ReportSuccessRunnable implements Runnable {
    final ReportRequestCallback callback;
    final retrofit2.Response response;

    ReportSuccessRunnable(ReportRequestCallback callback, retrofit2.Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // Because equals is called on the literal, a null message just skips the dialog.
        if ("举报成功".equals(((TrampleInfo) response.body()).getMessage())) {
            callback.activity.showReportDialog();
        }
    }
}
