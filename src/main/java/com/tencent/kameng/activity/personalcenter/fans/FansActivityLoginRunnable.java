/*
 * Posted when a follow or unfollow request from FansActivity is unauthorized; runs
 * ActivityStarter.logout with that callback's activity.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.helper.ActivityStarter;

class FansActivityLoginRunnable implements Runnable {

    private final FansActivityConcernCallback outer;

    FansActivityLoginRunnable(FansActivityConcernCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ActivityStarter.logout(outer.activity);
    }

}
