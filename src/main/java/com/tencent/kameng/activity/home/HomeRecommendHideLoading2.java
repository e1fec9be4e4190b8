/*
 * Runnable that HomeRecommendCallback posts on an unauthorized reply; its run calls
 * ActivityStarter.logout with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class HomeRecommendHideLoading2 implements Runnable {
    final HomeRecommendCallback callback;

    HomeRecommendHideLoading2(HomeRecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.activity);
    }
}
