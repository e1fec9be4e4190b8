/*
 * Logs out through ActivityStarter.logout, passing the activity held by the FollowCallback it was
 * built with.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernHideLoadingTask implements Runnable {
    final FollowCallback owner;

    ConcernHideLoadingTask(FollowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
