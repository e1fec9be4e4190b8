/*
 * Runnable posted when the report request finds no network. It shows the net_work string resource
 * as a centered toast through TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ReportNetworkErrorRunnable implements Runnable {
    final ReportRequestCallback callback;

    ReportNetworkErrorRunnable(ReportRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.activity.getResources().getString( R.string.net_work));
    }
}
