/*
 * Runs on the UI thread after a confirmed delete. It removes the work at the callback's position,
 * redraws the works list and posts the mywork event on the default bus.
 */
package com.tencent.kameng.fragment.myfragment;

import org.greenrobot.eventbus.EventBus;

class TrampleDeleteRefreshTask implements Runnable {
    final TrampleDeleteCallback callback;

    TrampleDeleteRefreshTask(TrampleDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.worksAdapter.removeItem(callback.position);
        callback.fragment.worksAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("mywork");
    }
}
