/*
 * Main-thread task run when the like-list request finds no network; it shows the net_work string
 * as a centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

/**
 * 点赞帖子用例
 */
class ShowLikeNetErrorTask implements Runnable {

    final LikeCallback owner;

    ShowLikeNetErrorTask(LikeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
