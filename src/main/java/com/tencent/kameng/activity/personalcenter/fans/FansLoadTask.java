/*
 * Runnable that logs the user out through ActivityStarter. It passes the activity held by the
 * MyFansListCallback it was built with.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.helper.ActivityStarter;

class FansLoadTask implements Runnable {
    final MyFansListCallback fansFragment;

    FansLoadTask(MyFansListCallback callback) {
        fansFragment = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(fansFragment.activity);
    }
}
