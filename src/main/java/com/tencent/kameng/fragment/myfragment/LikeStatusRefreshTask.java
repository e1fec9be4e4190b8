package com.tencent.kameng.fragment.myfragment;

import org.greenrobot.eventbus.EventBus;

class LikeStatusRefreshTask implements Runnable {
    final LikeFabulousCallback callback;

    LikeStatusRefreshTask(LikeFabulousCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.itemAdapter.g(callback.position);
        callback.fragment.itemAdapter.e();
        callback.fragment.wrapperAdapter.e();
        EventBus.getDefault().post("mylike");
    }
}
