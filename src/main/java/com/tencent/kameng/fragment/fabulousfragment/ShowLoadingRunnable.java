/*
 * Shows the shared loading dialog over the fragment's activity when a fabulous-list request
 * starts; HideLoadingAndRefreshRunnable dismisses it when the request ends.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.widget.view.LoadingDialog;

class ShowLoadingRunnable implements Runnable {
    final FabulousRequestCallback outer;

    ShowLoadingRunnable(FabulousRequestCallback callback) {
        this.outer = callback;
    }

    public void run() {
        LoadingDialog.newInstance().showLoading(this.outer.fragment.getActivity(), true);
    }
}
