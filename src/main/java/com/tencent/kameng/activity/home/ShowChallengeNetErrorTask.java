/*
 * Main-thread task run when the challenge request finds no network; it shows the net_work string
 * resource as a centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

/**
 * 挑战网络错误提示
 */
class ShowChallengeNetErrorTask implements Runnable {

    final ChallengeCallback owner;

    ShowChallengeNetErrorTask(ChallengeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
