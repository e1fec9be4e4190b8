/*
 * Shows a LoadingDialog over ConcernListCallback's activity while a list request is running;
 * ConcernFinishRefreshTask closes one with dismiss2.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.widget.view.LoadingDialog;

class ConcernShowLoadingTask implements Runnable {
    final ConcernListCallback owner;

    ConcernShowLoadingTask(ConcernListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(owner.activity, true);
    }
}
