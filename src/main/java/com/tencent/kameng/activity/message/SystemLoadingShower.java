/*
 * Shows the shared LoadingDialog over SystemActivity when the system-notice request starts, on the
 * UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class SystemLoadingShower implements Runnable {
    final SystemInfoCallback callback;

     SystemLoadingShower(SystemInfoCallback systemInfoCallback) {
        this.callback = systemInfoCallback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(this.callback.activity, true);
    }
}
