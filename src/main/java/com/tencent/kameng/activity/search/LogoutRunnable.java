/*
 * Runs on the UI thread after an unauthorized hot-words response and passes the callback's
 * activity to ActivityStarter.logout.
 */
package com.tencent.kameng.activity.search;

import com.tencent.kameng.helper.ActivityStarter;

class LogoutRunnable implements Runnable {

    final SearchHotCallback callback;

    LogoutRunnable(SearchHotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.activity);
    }
}
