/*
 * Runs when the MyFans list request ends. On page 1 it first ends the list's refresh if the view
 * is still bound, then dismisses the loading dialog through dismiss2.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.widget.view.LoadingDialog;

class MyFansRefreshRunnable implements Runnable {

    private final MyFansListCallback callback;

    MyFansRefreshRunnable(MyFansListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.page == 1 && callback.activity.canContentView != null) {
            callback.activity.canContentView.refreshComplete(10);
        }
        LoadingDialog.newInstance().dismiss2();
    }
}
