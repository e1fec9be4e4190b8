/*
 * Posted when a follow or unfollow request from MyFansActivity fails at the network level; shows
 * the net_work string as a centered TipsToast.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class MyFansNetErrorToast implements Runnable {

    private final MyFansConcernCallback outer;

    MyFansNetErrorToast(MyFansConcernCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TipsToast.showCenter(outer.activity.getResources().getString(R.string.net_work));
    }
}
