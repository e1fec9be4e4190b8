/*
 * Runs on the UI thread when the follow request comes back unauthorized and hands the activity to
 * ActivityStarter.logout; it does not touch the loading dialog.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.helper.ActivityStarter;

class FollowDismissLoadingRunnable implements Runnable {
    final FollowRequestCallback parent;

    FollowDismissLoadingRunnable(FollowRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.activity);
    }
}
