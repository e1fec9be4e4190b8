/*
 * Hides the loading dialog on the UI thread once the profile-edit request ends, whatever the
 * outcome.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import com.tencent.kameng.widget.view.LoadingDialog;

class EditDataHideLoadingTask implements Runnable {
    final EditDataRequestCallback callback;

    EditDataHideLoadingTask(EditDataRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Calls dismiss2 on the instance returned by LoadingDialog.newInstance().
        LoadingDialog.newInstance().dismiss2();
    }
}
