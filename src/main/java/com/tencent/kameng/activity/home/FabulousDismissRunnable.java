/*
 * Runnable posted on an unauthorized reply to the like request. It calls ActivityStarter.logout
 * with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class FabulousDismissRunnable implements Runnable {
    final FabulousStepCallback callback;

    FabulousDismissRunnable(FabulousStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.activity);
    }
}
