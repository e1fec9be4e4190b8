/*
 * Logs the user out through ActivityStarter.logout when the fans request comes back unauthorized,
 * run on the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.helper.ActivityStarter;

class FansLoadingDismisser implements Runnable {
    final FansInfoCallback callback;

     FansLoadingDismisser(FansInfoCallback fansInfoCallback) {
        this.callback = fansInfoCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.activity);
    }
}
