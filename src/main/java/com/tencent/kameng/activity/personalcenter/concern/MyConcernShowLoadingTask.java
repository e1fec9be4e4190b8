/*
 * Shows a LoadingDialog over MyConcernCallback's activity while its list request is starting.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.widget.view.LoadingDialog;

class MyConcernShowLoadingTask implements Runnable {
    final MyConcernCallback owner;

    MyConcernShowLoadingTask(MyConcernCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(owner.activity, true);
    }
}
