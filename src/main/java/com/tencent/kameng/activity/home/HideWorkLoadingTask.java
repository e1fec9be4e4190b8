/*
 * Main-thread task posted on an unauthorized works reply; it logs out through ActivityStarter with
 * ShowImgActivity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

/**
 * 动态作品
 */
class HideWorkLoadingTask implements Runnable {

    final WorkCallback owner;

    HideWorkLoadingTask(WorkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
