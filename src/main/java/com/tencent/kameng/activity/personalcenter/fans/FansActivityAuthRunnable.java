/*
 * Posted to the UI thread when the fans-list request is unauthorized; runs ActivityStarter.logout
 * with the callback's FansActivity.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.helper.ActivityStarter;

class FansActivityAuthRunnable implements Runnable {

    private final FansActivityListCallback outer;

    FansActivityAuthRunnable(FansActivityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ActivityStarter.logout(outer.activity);
    }
}
