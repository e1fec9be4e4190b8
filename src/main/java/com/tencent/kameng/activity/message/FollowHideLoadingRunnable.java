/*
 * Ends a follow request on the UI thread by closing the LoadingDialog. On the first page only, it
 * also stops the list's refresh indicator with refreshComplete(10).
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class FollowHideLoadingRunnable implements Runnable {
    final FollowRequestCallback parent;

    FollowHideLoadingRunnable(FollowRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if (parent.activity.pageIndex == 1) {
            parent.activity.canContentView.refreshComplete(10);
        }
    }
}
