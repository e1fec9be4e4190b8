/*
 * Runs on the UI thread after a post-details error response. It shows a fixed centered tip only
 * when the body's message contains "invalid"; any other message shows nothing.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.widget.tips.TipsToast;

import retrofit2.Response;

class ShowInvalidPostRunnable implements Runnable {
    final Response response;
    final PostsDetailsCallback outer;

    ShowInvalidPostRunnable(PostsDetailsCallback callback, Response response) {
        this.outer = callback;
        this.response = response;
    }

    public void run() {
        if (((postsDetailsInfo) this.response.body()).getMessage().contains("invalid")) {
            TipsToast.showCenter("帖子已删除");
        }
    }
}
