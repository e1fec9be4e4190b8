/*
 * Main-thread task posted on an unauthorized like-list reply; it logs out through ActivityStarter
 * using ShowImgActivity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

/**
 * 点赞帖子用例
 */
class HideLikeLoadingTask implements Runnable {

    final LikeCallback owner;

    HideLikeLoadingTask(LikeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
