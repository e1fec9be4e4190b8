/*
 * Ends a system-notice request on the UI thread by dismissing the shared loading dialog and
 * closing the first-page refresh indicator.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class SystemLoadingFinisher implements Runnable {
    final SystemInfoCallback callback;

     SystemLoadingFinisher(SystemInfoCallback systemInfoCallback) {
        this.callback = systemInfoCallback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        // Only a first-page load (page 1) closes the refresh here; the null check covers unbound
        // views.
        if (this.callback.activity.page == 1 && this.callback.activity.canContentView != null) {
            this.callback.activity.canContentView.refreshComplete(10);
        }
    }
}
