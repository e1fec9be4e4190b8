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
        ExpressionFramgent.access$1700(this.owner.fragment, this.info);
        if (this.owner.fragment.page == 1) {
            this.owner.fragment.itemAdapter.setDataList(this.owner.fragment.items);
        } else {
            this.owner.fragment.itemAdapter.addAll(this.owner.fragment.items);
            this.owner.fragment.canContentView.refreshComplete(10);
        }
    }
}
