/*
 * Runnable posted when the report request returns an error. It shows a fixed short toast through
 * TipsToast.showShort.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.widget.tips.TipsToast;

class ReportFailToastRunnable implements Runnable {
    final ReportRequestCallback callback;

    ReportFailToastRunnable(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showShort("反馈失败");
    }
}
