/*
 * Applies a page of recommend posts on the UI thread. A non-empty page is kept as lastData,
 * cached, and swaps the error view for the list. The rows shown come from the fragment's
 * pendingList, not from the response's posts: loadMode 1 replaces the adapter's rows and jumps to
 * the top, and loadMode 2 appends. A missing or short page then turns off further loading.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import com.tencent.kameng.bean.HomeRecommendInfo;

class RecommendLoadSuccessRunnable implements Runnable {

    final HomeRecommendInfo.HomeRecommendDataInfo data;
    final HomeRecommendRequestCallback callback;

    RecommendLoadSuccessRunnable(HomeRecommendRequestCallback homeRecommendRequestCallback, HomeRecommendInfo.HomeRecommendDataInfo homeRecommendDataInfo) {
        this.callback = homeRecommendRequestCallback;
        this.data = homeRecommendDataInfo;
    }

    @Override
    public void run() {
        // Worked example: 10 posts run refreshComplete and leave loading on; 4 posts run both
        // refreshComplete and setNoMore(true); 0 posts or null data only set no-more.
        if (this.data != null && this.data.getPosts_data() != null && this.data.getPosts_data().size() > 0) {
            this.callback.fragment.lastData = this.data;
            // The response is cached before any view changes, so it is stored even if the adapter
            // update below is skipped.
            this.callback.fragment.cacheRecommendPosts(this.data);
            this.callback.fragment.animationView.cancelAnimation();
            this.callback.fragment.canContentView.setVisibility(View.VISIBLE);
            this.callback.fragment.error.setVisibility(View.GONE);
            // Any loadMode other than 1 or 2 leaves the rows as they are but still completes the
            // refresh.
            if (this.callback.fragment.loadMode == 1) {
                // In refresh mode, a null or empty pendingList keeps the current rows instead of
                // clearing them.
                if (this.callback.fragment.pendingList != null && this.callback.fragment.pendingList.size() > 0) {
                    // itemAdapter preloads the same rows that listAdapter is about to show.
                    this.callback.fragment.itemAdapter.preload(this.callback.fragment.pendingList);
                    HomeRecommendFragment.listAdapter.setData(this.callback.fragment.pendingList);
                    this.callback.fragment.canContentView.scrollToPosition(0);
                    // After jumping to row 0, the list is scrolled by one pixel on each axis.
                    this.callback.fragment.canContentView.scrollBy(1, 1);
                }
            } else if (this.callback.fragment.loadMode == 2) {
                this.callback.fragment.itemAdapter.preload(this.callback.fragment.pendingList);
                HomeRecommendFragment.listAdapter.addAll(this.callback.fragment.pendingList);
            }
            this.callback.fragment.canContentView.refreshComplete(10);
        }
        // Fewer than a full page of 10 means there is nothing more to load
        if (this.data == null || this.data.getPosts_data() == null || this.data.getPosts_data().size() < 10) {
            this.callback.fragment.canContentView.setNoMore(true);
        }
    }
}
