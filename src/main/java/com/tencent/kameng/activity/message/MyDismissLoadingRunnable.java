/*
 * Runs on the UI thread when the MyActivity request is unauthorized and hands the activity to
 * ActivityStarter.logout.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.helper.ActivityStarter;

class MyDismissLoadingRunnable implements Runnable {
    final MyRequestCallback parent;

    MyDismissLoadingRunnable(MyRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.activity);
    }
}
