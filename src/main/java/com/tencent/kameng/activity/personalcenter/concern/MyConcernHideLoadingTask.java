/*
 * Calls ActivityStarter.logout with the activity held by the MyConcernCallback it was built with.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.helper.ActivityStarter;

class MyConcernHideLoadingTask implements Runnable {
    final MyConcernCallback owner;

    MyConcernHideLoadingTask(MyConcernCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
