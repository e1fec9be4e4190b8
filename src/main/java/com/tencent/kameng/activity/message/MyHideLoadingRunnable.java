/*
 * Closes the LoadingDialog on the UI thread when a MyActivity request ends. On page 1 only, it
 * also stops the refresh indicator with refreshComplete(10).
 */
package com.tencent.kameng.activity.message;

import com.tencent.kameng.widget.view.LoadingDialog;

class MyHideLoadingRunnable implements Runnable {
    final MyRequestCallback parent;

    MyHideLoadingRunnable(MyRequestCallback parent) {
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
