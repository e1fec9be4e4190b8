/*
 * Posted by PostsDetailsCallback when the post-details request finds the network unavailable; it
 * shows a fixed centered tip.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.widget.tips.TipsToast;

class ShowNoNetworkRunnable implements Runnable {
    final PostsDetailsCallback outer;

    ShowNoNetworkRunnable(PostsDetailsCallback callback) {
        this.outer = callback;
    }

    public void run() {
        TipsToast.showCenter("无网络");
    }
}
