/*
 * Ends a list request on the UI thread: on page 1 it completes the list's refresh with
 * refreshComplete(10) if the list view still exists, then dismisses the LoadingDialog on every
 * page.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.widget.view.LoadingDialog;

class ConcernFinishRefreshTask implements Runnable {
    final ConcernListCallback owner;

    ConcernFinishRefreshTask(ConcernListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.page == 1 && owner.activity.canContentView != null) {
            owner.activity.canContentView.refreshComplete(10);
        }
        LoadingDialog.newInstance().dismiss2();
    }
}
