/*
 * Ends the comment list's refresh state on the UI thread after a failed comment request, leaving
 * all views as they are.
 */
package com.tencent.kameng.fragment.fabulousfragment;

class RefreshCompleteTask implements Runnable {
    final CommentCallback callback;

    RefreshCompleteTask(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.canContentView.refreshComplete(10);
    }
}
