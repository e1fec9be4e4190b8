/*
 * Applies one page of fans notifications to FansMyActivity on the UI thread. It shows the list and
 * either replaces or appends adapter rows, then switches off load-more at the last page and shows
 * the nothing view when the first page is empty. Paging is counted from 1 here, so pageIndex 1
 * marks the first page.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.bean.FansInfo;

class FansListUpdater implements Runnable {
    final FansInfo.messageFansDataInfo data;
    final FansInfoCallback callback;

     FansListUpdater(FansInfoCallback fansInfoCallback, FansInfo.messageFansDataInfo messagefansdatainfo) {
        this.callback = fansInfoCallback;
        this.data = messagefansdatainfo;
    }

    @Override
    public void run() {
        // Only a non-empty notifies list shows the list, hides the error view and stops its
        // animation.
        if (this.data != null && this.data.getNotifies() != null && this.data.getNotifies().size() > 0) {
            this.callback.activity.canContentView.setVisibility(View.VISIBLE);
            this.callback.activity.error.setVisibility(View.GONE);
            this.callback.activity.animationView.cancelAnimation();
             // fansList keeps the latest page only, not every row loaded so far.
             this.callback.activity.fansList = this.data.getNotifies();
            // The first page replaces the adapter rows; any later page appends, e.g. page 2 adds
            // after page 1.
            if (this.callback.activity.pageIndex == 1) {
                this.callback.activity.listAdapter.setData(this.data.getNotifies());
                this.callback.activity.canContentView.refreshComplete(10);
            } else {
                this.callback.activity.listAdapter.addAll(this.data.getNotifies());
                this.callback.activity.canContentView.refreshComplete(10);
            }
        }
        // A page under 10 rows, for example 4, means the last page, so load-more stops; null data
        // or list counts the same.
        if (this.data == null || this.data.getNotifies() == null || this.data.getNotifies().size() < 10) {
            this.callback.activity.canContentView.setNoMore(true);
        }
        // An empty, null or missing first page hides the list and shows the nothing view.
        if (this.callback.activity.pageIndex == 1
                && (this.data == null || this.data.getNotifies() == null || this.data.getNotifies().size() <= 0)) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
