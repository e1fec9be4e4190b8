/*
 * Posted when a follow or unfollow request from MyFansActivity is unauthorized; runs
 * ActivityStarter.logout with that activity.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.helper.ActivityStarter;

class MyFansLoginRunnable implements Runnable {

    private final MyFansConcernCallback outer;

    MyFansLoginRunnable(MyFansConcernCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ActivityStarter.logout(outer.activity);
    }
}
