/*
 * Applies one page of system notices to SystemActivity on the UI thread. It shows the list and
 * either replaces or appends adapter rows, switches off load-more at the last page, and shows the
 * nothing view for an empty first page. The activity's page field, counted from 1, decides which
 * case applies.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.bean.SystemInfo;

class SystemNotifyUpdater implements Runnable {
    final SystemInfo.SystemDataInfo data;
    final SystemInfoCallback callback;

     SystemNotifyUpdater(SystemInfoCallback systemInfoCallback, SystemInfo.SystemDataInfo systemDataInfo) {
        this.callback = systemInfoCallback;
        this.data = systemDataInfo;
    }

    @Override
    public void run() {
        // Only a non-empty notifies list shows the list, hides the error view and stops its
        // animation.
        if (this.data != null && this.data.getNotifies() != null && this.data.getNotifies().size() > 0) {
            this.callback.activity.canContentView.setVisibility(View.VISIBLE);
            this.callback.activity.error.setVisibility(View.GONE);
            this.callback.activity.animationView.cancelAnimation();
            // The whole response object is kept in dataInfo, not just its notifies list.
            this.callback.activity.dataInfo = this.data;
            // Page 1 replaces the adapter rows; any later page appends them after the ones shown.
            if (this.callback.activity.page == 1) {
                this.callback.activity.mAdapter.setData(this.data.getNotifies());
                this.callback.activity.canContentView.refreshComplete(10);
            } else {
                this.callback.activity.mAdapter.addAll(this.data.getNotifies());
                this.callback.activity.canContentView.refreshComplete(10);
            }
        }
        // Fewer than 10 notices, say 3, marks the last page, so load-more stops; null data or list
        // counts the same.
        if (this.data == null || this.data.getNotifies() == null || this.data.getNotifies().size() < 10) {
            this.callback.activity.canContentView.setNoMore(true);
        }
        // An empty, null or missing first page hides the list and shows the nothing view.
        if (this.callback.activity.page == 1
                && (this.data == null || this.data.getNotifies() == null || this.data.getNotifies().size() <= 0)) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
