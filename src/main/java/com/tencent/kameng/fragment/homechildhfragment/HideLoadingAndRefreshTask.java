/*
 * Runnable posted by HomeRecommendRequestCallback that closes the loading dialog and, only in load
 * mode 1, ends the list's refresh with the value 10.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.widget.view.LoadingDialog;

class HideLoadingAndRefreshTask implements Runnable {
    final HomeRecommendRequestCallback owner;

    HideLoadingAndRefreshTask(HomeRecommendRequestCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if (owner.fragment.loadMode == 1) {
            owner.fragment.canContentView.refreshComplete(10);
        }
    }
}
