/*
 * Shows the loading dialog over the fragment's activity on the UI thread when a comment request
 * starts; HideLoadingTask later dismisses it.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.widget.view.LoadingDialog;

class ShowLoadingTask implements Runnable {
    final CommentCallback callback;

    ShowLoadingTask(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(callback.fragment.getActivity(), true);
    }
}
