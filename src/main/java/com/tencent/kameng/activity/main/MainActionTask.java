/*
 * Runnable that logs the user out through ActivityStarter, using the activity held by the
 * MessageTypeCallback it was built with.
 */
package com.tencent.kameng.activity.main;

import com.tencent.kameng.helper.ActivityStarter;

class MainActionTask implements Runnable {
    final MessageTypeCallback owner;

    MainActionTask(MessageTypeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.owner.activity);
    }
}
