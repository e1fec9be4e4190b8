/*
 * Runs when the fans-list request ends: dismisses the LoadingDialog through dismiss2 and, on page
 * 1, ends the list's refresh if the view is still bound.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.widget.view.LoadingDialog;

class HideLoadingRunnable implements Runnable {

    private final FansActivityListCallback outer;

    HideLoadingRunnable(FansActivityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        if (outer.activity.page == 1 && outer.activity.canContentView != null) {
            outer.activity.canContentView.refreshComplete(10);
        }
    }
}
