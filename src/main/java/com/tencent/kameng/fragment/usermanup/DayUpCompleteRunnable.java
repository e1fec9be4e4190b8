/*
 * Runs on the UI thread when a request ends, whatever its outcome: it closes the shared loading
 * dialog and, for the first page only, stops the refresh indicator.
 */
package com.tencent.kameng.fragment.usermanup;

import com.tencent.kameng.widget.view.LoadingDialog;

class DayUpCompleteRunnable implements Runnable {
    final DayUpCallback callback;

    DayUpCompleteRunnable(DayUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();

        // 第一页时结束下拉刷新
        if (callback.fragment.page == 1) {
            callback.fragment.canContentView.refreshComplete(10);
        }
    }
}
