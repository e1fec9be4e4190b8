/*
 * Shows the shared LoadingDialog over the comment activity when a request starts; as a Runnable it
 * can be posted to the UI thread.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class CommentLoadingShower implements Runnable {
    final CommentRequestCallback callback;

     CommentLoadingShower(CommentRequestCallback commentRequestCallback) {
        this.callback = commentRequestCallback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(this.callback.activity, true);
    }
}
