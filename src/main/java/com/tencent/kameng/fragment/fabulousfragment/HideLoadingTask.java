/*
 * Runs on the UI thread when a comment request ends: it dismisses the loading dialog and, only
 * when page is 1, ends the list's refresh state.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.widget.view.LoadingDialog;

class HideLoadingTask implements Runnable {
    final CommentCallback callback;

    HideLoadingTask(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if (callback.fragment.page == 1) {
            callback.fragment.canContentView.refreshComplete(10);
        }
    }
}
