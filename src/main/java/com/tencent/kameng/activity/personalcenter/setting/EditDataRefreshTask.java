/*
 * Shows the commit tip dialog on the UI thread after a successful profile-edit request that
 * returned data.
 */
package com.tencent.kameng.activity.personalcenter.setting;

class EditDataRefreshTask implements Runnable {
    final EditDataRequestCallback callback;

    EditDataRefreshTask(EditDataRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showCommitTipDialog();
    }
}
