/*
 * Applies one page of comment results to CommentActivity and must run on the UI thread because it
 * touches views. It shows the list, then either replaces or appends adapter rows, and finally
 * marks the end of paging or the empty state. It reads and writes the activity's fields through
 * the callback's activity reference, and uses pageIndex to tell the first page from later ones.
 */
package com.tencent.kameng.activity.message;

import android.view.View;

import com.tencent.kameng.bean.CommentInfo;

class CommentDataUpdater implements Runnable {
    final CommentInfo.CommentDataInfo data;
    final CommentRequestCallback callback;

     CommentDataUpdater(CommentRequestCallback commentRequestCallback, CommentInfo.CommentDataInfo commentDataInfo) {
        this.callback = commentRequestCallback;
        this.data = commentDataInfo;
    }

    @Override
    public void run() {
        // Only a non-empty ret list shows the list, hides the error view and stops its animation;
        // commentList is kept so reload listeners can resume from its last entry.
        if (this.data != null && this.data.getRet() != null && this.data.getRet().size() > 0) {
            this.callback.activity.canContentView.setVisibility(View.VISIBLE);
            this.callback.activity.error.setVisibility(View.GONE);
            this.callback.activity.animationView.cancelAnimation();
            this.callback.activity.commentList = this.data.getRet();
            this.callback.activity.addCommentItems(this.data);
            // pageIndex 0 is the first page, so its rows replace the adapter contents; any other
            // index appends them.
            if (this.callback.activity.pageIndex == 0) {
                this.callback.activity.listAdapter.setData(this.data.getRet());
                this.callback.activity.canContentView.refreshComplete(10);
            } else {
                this.callback.activity.listAdapter.addAll(this.data.getRet());
                this.callback.activity.canContentView.refreshComplete(10);
            }
        }
        // Fewer than 10 rows, for example 7, means no further page, so load-more is switched off;
        // a null data object or ret list counts the same.
        if (this.data == null || this.data.getRet() == null || this.data.getRet().size() < 10) {
            this.callback.activity.canContentView.setNoMore(true);
        }
        // On the first page, a missing data object or ret list hides the list and shows the
        // nothing view in its place.
        if (this.callback.activity.pageIndex == 0 && (this.data == null || this.data.getRet() == null)) {
            this.callback.activity.canContentView.setVisibility(View.GONE);
            this.callback.activity.nothing.setVisibility(View.VISIBLE);
        }
    }
}
