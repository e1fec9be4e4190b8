/*
 * Runnable that ChallengeListCallback posts on an unauthorized reply; its run calls
 * ActivityStarter.logout with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class ChallengeListHideLoading implements Runnable {
    final ChallengeListCallback callback;

    ChallengeListHideLoading(ChallengeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.activity);
    }
}
