/*
 * Logs the user out through ActivityStarter.logout with the comment activity as context, wrapped
 * as a Runnable for the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.helper.ActivityStarter;

class CommentLoadingDismisser implements Runnable {
    final CommentRequestCallback callback;

     CommentLoadingDismisser(CommentRequestCallback commentRequestCallback) {
        this.callback = commentRequestCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.activity);
    }
}
