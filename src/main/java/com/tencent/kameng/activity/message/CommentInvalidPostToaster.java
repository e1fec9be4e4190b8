/*
 * Shows a centred toast after a failed post-detail request when the server message marks the post
 * invalid; it must run on the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.bean.postsDetailsInfo;
import com.tencent.kameng.widget.tips.TipsToast;

import retrofit2.Response;

class CommentInvalidPostToaster implements Runnable {
    final Response response;
    final CommentPostCallback callback;

     CommentInvalidPostToaster(CommentPostCallback commentPostCallback, Response response) {
        this.callback = commentPostCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // Matching is a substring test, so any message containing invalid triggers the toast,
        // whose text says the post was deleted.
        if (((postsDetailsInfo) this.response.body()).getMessage().contains("invalid")) {
            TipsToast.showCenter("帖子已删除");
        }
    }
}
