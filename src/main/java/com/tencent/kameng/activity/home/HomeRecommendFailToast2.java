/*
 * Runnable that HomeRecommendCallback posts when the network is unavailable; it shows the net_work
 * string as a centered TipsToast using the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class HomeRecommendFailToast2 implements Runnable {
    final HomeRecommendCallback callback;

    HomeRecommendFailToast2(HomeRecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.activity.getResources().getString(R.string.net_work));
    }
}
