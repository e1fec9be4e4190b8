/*
 * Calls ActivityStarter.logout with the ConcernFollowCallback's activity; it hides no loading view
 * itself.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernFollowHideLoadingTask implements Runnable {
    final ConcernFollowCallback owner;

    ConcernFollowHideLoadingTask(ConcernFollowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
