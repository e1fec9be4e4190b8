/*
 * Ends a comment request on the UI thread by closing the first-page refresh indicator and
 * dismissing the shared loading dialog.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class CommentLoadingFinisher implements Runnable {
    final CommentRequestCallback callback;

     CommentLoadingFinisher(CommentRequestCallback commentRequestCallback) {
        this.callback = commentRequestCallback;
    }

    @Override
    public void run() {
        // Only a first-page load (pageIndex 0) closes the refresh here; the null check covers an
        // unbound list view.
        if (this.callback.activity.pageIndex == 0 && this.callback.activity.canContentView != null) {
            this.callback.activity.canContentView.refreshComplete(10);
        }
        LoadingDialog.newInstance().dismiss2();
    }
}
