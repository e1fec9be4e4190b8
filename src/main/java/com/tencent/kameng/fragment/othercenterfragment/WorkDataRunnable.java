/*
 * Applies works data on the UI thread. The callback's owner fills its items from the reply. Page 1
 * then replaces the adapter's data, while later pages add the items and call refreshComplete with
 * 10.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.bean.WorkInfo;

class WorkDataRunnable implements Runnable {
    final WorkInfoCallback owner;
    final WorkInfo.WorkDataInfo info;

    WorkDataRunnable(WorkInfoCallback workInfoCallback, WorkInfo.WorkDataInfo workDataInfo) {
        this.owner = workInfoCallback;
        this.info = workDataInfo;
    }

    @Override
    public void run() {
        this.owner.owner.fillItems(this.info);
        if (this.owner.owner.page == 1) {
            this.owner.owner.itemAdapter.setData(this.owner.owner.items);
        } else {
            this.owner.owner.itemAdapter.addAll(this.owner.owner.items);
            this.owner.owner.canContentView.refreshComplete(10);
        }
    }
}
