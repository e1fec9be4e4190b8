/*
 * Runs on the UI thread when a fabulous-list request ends. It always dismisses the shared loading
 * dialog, and on the first page it also ends canContentView's refresh state, passing 10 as the
 * page size.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.widget.view.LoadingDialog;

class HideLoadingAndRefreshRunnable implements Runnable {
    final FabulousRequestCallback outer;

    HideLoadingAndRefreshRunnable(FabulousRequestCallback callback) {
        this.outer = callback;
    }

    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if ((this.outer.fragment.page == 1) && (this.outer.fragment.canContentView != null)) {
            this.outer.fragment.canContentView.refreshComplete(10);
        }
    }
}
