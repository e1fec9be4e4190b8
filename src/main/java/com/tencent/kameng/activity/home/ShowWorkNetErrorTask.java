/*
 * Main-thread task run when the works request finds no network; it shows the net_work string as a
 * centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

/**
 * 动态作品
 */
class ShowWorkNetErrorTask implements Runnable {

    final WorkCallback owner;

    ShowWorkNetErrorTask(WorkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
