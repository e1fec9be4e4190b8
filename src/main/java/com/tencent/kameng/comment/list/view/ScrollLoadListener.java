/*
 * Loads more comments when the nested scroll view is scrolled down far enough to show the list's
 * last item.
 */
package com.tencent.kameng.comment.list.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollLoadListener implements NestedScrollView.OnScrollChangeListener {
    final CommentListView commentList;
    final CommentListView2 streams;

    /**
     * Blocks overlapping loads; it is set before subscribing and cleared by ResetScrollConsumer
     * when a page arrives.
     */
    boolean loading;

    ScrollLoadListener(CommentListView commentList, CommentListView2 streams) {
        this.commentList = commentList;
        this.streams = streams;
        this.loading = false;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Upward scrolls, and any scroll while a load is running, are ignored.
        if (scrollY > oldScrollY && !loading) {
            final RecyclerView recyclerView = commentList.contentView.getRecyclerViewEx();
            int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // With 20 items, a visible index of 19 starts a load. This needs a LinearLayoutManager
            // and an adapter to be set.
            if (lastVisibleItem == totalItemCount - 1) {
                loading = true;
                streams.commentStateStream().subscribe(new ResetScrollConsumer(this));
            }
        }
    }
}
