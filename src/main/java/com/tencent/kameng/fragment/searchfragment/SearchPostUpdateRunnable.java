/*
 * Applies one page of post search results to the fragment on the UI thread. Posts are merged
 * through addPosts and then passed to the preloader and the adapter: page 1 replaces the adapter's
 * data and later pages append to it. A page with fewer than ten posts marks the end of the
 * results. Finally, needReload decides whether the list or the no-result views are shown.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import com.tencent.kameng.bean.SearchPostInfo;

import java.util.List;

class SearchPostUpdateRunnable implements Runnable {
    final SearchPostCallback callback;
    final SearchPostInfo.SearchPostDataInfo data;

    SearchPostUpdateRunnable(SearchPostCallback callback, SearchPostInfo.SearchPostDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // The no-more flag is cleared first so that each page decides it again from its own size
        // below.
        callback.fragment.canContentView.setNoMore(false);
        if (data != null && data.getPosts_data() != null && data.getPosts_data().size() > 0) {
            callback.fragment.animationView.cancelAnimation();
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
            callback.fragment.error.setVisibility(View.GONE);
            // Stored so that the reload listeners can see that a posts list has arrived.
            // needReload is cleared only on this path, so an empty page keeps whatever value the
            // fragment held before.
            callback.fragment.postDataInfo = data;
            callback.fragment.needReload = false;
            // addPosts runs before resultPosts is read, so the preload and adapter calls below see
            // the result after this page is merged.
            callback.fragment.addPosts(data);
            if (callback.page == 1) {
                callback.fragment.loadHelper.preload(callback.fragment.resultPosts);
                callback.fragment.postAdapter.setData(callback.fragment.resultPosts);
                // Page 1 jumps back to the top, ends the refresh, then scrolls by one pixel on
                // each axis.
                callback.fragment.canContentView.scrollToPosition(0);
                callback.fragment.canContentView.refreshComplete(10);
                callback.fragment.canContentView.scrollBy(1, 1);
            } else {
                callback.fragment.loadHelper.preload(callback.fragment.resultPosts);
                callback.fragment.postAdapter.addAll(callback.fragment.resultPosts);
                callback.fragment.canContentView.refreshComplete(10);
            }
        }
        // Example: a page of 7 posts is shown and then marked as the last one, while a page of
        // exactly 10 leaves further loading on. A null or empty page is always marked as the last
        // one.
        if ((data == null) || (data.getPosts_data() == null) || (data.getPosts_data().size() < 10)) {
            callback.fragment.canContentView.setNoMore(true);
        }
        // With needReload set, the adapter is emptied and the no-result image replaces the list;
        // otherwise the list is shown and all empty and error views are hidden.
        if (callback.fragment.needReload) {
            callback.fragment.error.setVisibility(View.GONE);
            callback.fragment.nothing.setVisibility(View.VISIBLE);
            callback.fragment.nothingImg.setVisibility(View.VISIBLE);
            callback.fragment.postAdapter.setData((List) null);
            callback.fragment.canContentView.setVisibility(View.GONE);
        } else {
            callback.fragment.error.setVisibility(View.GONE);
            callback.fragment.nothing.setVisibility(View.GONE);
            callback.fragment.nothingImg.setVisibility(View.GONE);
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
        }
    }
}
