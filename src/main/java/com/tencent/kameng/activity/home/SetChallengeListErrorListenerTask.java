/*
 * After a network failure on the challenge list, registers the activity as the list view's
 * network-error listener, but only on later pages.
 */
package com.tencent.kameng.activity.home;

/**
 * 挑战列表用例
 */
class SetChallengeListErrorListenerTask implements Runnable {

    final ChallengeListCallback2 owner;

    SetChallengeListErrorListenerTask(ChallengeListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, a failure on page 1 does nothing, while a failure on page 2 registers,
        // provided canContentView exists.
        if (owner.activity.page > 1 && owner.activity.canContentView != null) {
            owner.activity.canContentView.setOnNetWorkErrorListener(owner.activity);
        }
    }
}
