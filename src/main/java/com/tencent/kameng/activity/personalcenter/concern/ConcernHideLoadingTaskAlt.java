/*
 * Runs ActivityStarter.logout with the activity of the ConcernListCallback that created it;
 * nothing else on the list screen changes.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernHideLoadingTaskAlt implements Runnable {
    final ConcernListCallback owner;

    ConcernHideLoadingTaskAlt(ConcernListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
