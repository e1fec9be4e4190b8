package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.TrampleInfo;

class ReportSuccessRunnable implements Runnable {
    final ReportRequestCallback callback;
    final d.v response;

    ReportSuccessRunnable(ReportRequestCallback callback, d.v response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if ("举报成功".equals(((TrampleInfo) response.d()).getMessage())) {
            callback.activity.showReportDialog();
        }
    }
}
