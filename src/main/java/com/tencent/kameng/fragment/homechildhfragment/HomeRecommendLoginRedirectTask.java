/*
 * Runnable posted by HomeRecommendRequestCallback2 when the feed request is unauthorized; it logs
 * the user out from the fragment's activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class HomeRecommendLoginRedirectTask implements Runnable {
    final HomeRecommendRequestCallback2 task;

    HomeRecommendLoginRedirectTask(HomeRecommendRequestCallback2 callback) {
        task = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(task.fragment.getActivity());
    }
}
