/*
 * Runs on the UI thread after a like request on the recommend feed is rejected as unauthorized,
 * and passes the fragment's activity to the logout helper.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class FabulousActivityRunnable implements Runnable {
    final HomeRecommendFabulousCallback owner;

    FabulousActivityRunnable(HomeRecommendFabulousCallback homeRecommendFabulousCallback) {
        this.owner = homeRecommendFabulousCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.owner.fragment.getActivity());
    }
}
