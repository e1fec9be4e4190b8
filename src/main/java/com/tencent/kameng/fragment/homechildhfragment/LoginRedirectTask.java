/*
 * Runnable posted by HomeRecommendRequestCallback when a request is unauthorized; it logs the user
 * out from the fragment's activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class LoginRedirectTask implements Runnable {
    final HomeRecommendRequestCallback owner;

    LoginRedirectTask(HomeRecommendRequestCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(owner.fragment.getActivity());
    }
}
