/*
 * Main-thread task posted on an unauthorized challenge-list reply; it logs out through
 * ActivityStarter using the list callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

/**
 * 挑战列表用例
 */
class HideChallengeListLoadingTask implements Runnable {

    final ChallengeListCallback2 owner;

    HideChallengeListLoadingTask(ChallengeListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.activity);
    }
}
