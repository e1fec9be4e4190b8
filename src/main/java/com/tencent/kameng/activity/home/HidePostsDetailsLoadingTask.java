/*
 * Main-thread task posted on an unauthorized post-details reply; it logs out through
 * ActivityStarter using ShowImgActivity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class HidePostsDetailsLoadingTask implements Runnable {

    final PostsDetailsCallback owner;

    HidePostsDetailsLoadingTask(PostsDetailsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
