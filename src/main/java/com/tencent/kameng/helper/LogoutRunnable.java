/*
 * Logs out from the owning FollowCallback's activity when posted after an unauthorized reply.
 */
package com.tencent.kameng.helper;

class LogoutRunnable implements Runnable{
    final FollowCallback parent;

    LogoutRunnable(FollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.activity);
    }
}
