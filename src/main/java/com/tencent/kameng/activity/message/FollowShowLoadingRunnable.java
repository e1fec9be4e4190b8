/*
 * Opens the loading dialog over FollowActivity on the UI thread when a follow request starts;
 * FollowHideLoadingRunnable closes it at the end.
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class FollowShowLoadingRunnable implements Runnable {
    final FollowRequestCallback parent;

    FollowShowLoadingRunnable(FollowRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().showLoading(parent.activity, true);
    }
}
