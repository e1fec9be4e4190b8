/*
 * Main-thread task posted on an unauthorized search reply; it logs out through ActivityStarter
 * using ShowImgActivity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

/**
 * 搜索Task
 */
class HideSearchLoadingTask implements Runnable {

    final SearchPostCallback owner;

    HideSearchLoadingTask(SearchPostCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
