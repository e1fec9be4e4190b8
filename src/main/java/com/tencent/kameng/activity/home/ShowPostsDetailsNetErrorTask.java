/*
 * Main-thread task run when the post-details request finds no network; it shows the net_work
 * string as a centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

/**
 * 帖子详情用例
 */
class ShowPostsDetailsNetErrorTask implements Runnable {

    final PostsDetailsCallback owner;

    ShowPostsDetailsNetErrorTask(PostsDetailsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
