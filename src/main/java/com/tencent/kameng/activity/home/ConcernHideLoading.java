/*
 * Runnable that ConcernCallback posts on an unauthorized reply; its run calls
 * ActivityStarter.logout with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernHideLoading implements Runnable {
    final ConcernCallback callback;

    ConcernHideLoading(ConcernCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.activity);
    }
}
