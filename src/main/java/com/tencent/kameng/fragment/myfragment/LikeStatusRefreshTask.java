/*
 * Runs on the UI thread after a like is cancelled. It removes the post at the callback's position,
 * refreshes both the item adapter and its wrapper, and posts the mylike event on the default bus.
 */
package com.tencent.kameng.fragment.myfragment;

import org.greenrobot.eventbus.EventBus;

class LikeStatusRefreshTask implements Runnable {
    final LikeFabulousCallback callback;

    LikeStatusRefreshTask(LikeFabulousCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.itemAdapter.removeItem(callback.position);
        callback.fragment.itemAdapter.notifyDataSetChanged();
        callback.fragment.wrapperAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("mylike");
    }
}
