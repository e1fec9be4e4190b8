/*
 * Applies one page of user search results to SearchUserFragment on the UI thread and chooses
 * between showing rows and showing the empty state, and whether more pages may load. Rows pass
 * through the fragment's searchItems, which loadSearchUsers cleared before the request, so it
 * holds only this page: page 1 replaces the adapter data and scrolls to the top, while later pages
 * append.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import com.tencent.kameng.bean.SearchUserInfo;

class SearchResultUpdater implements Runnable {
    final SearchUserCallback callback;
    final SearchUserInfo.SearchUserDataInfo data;

    SearchResultUpdater(SearchUserCallback callback, SearchUserInfo.SearchUserDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Reset first so an earlier end-of-list marker does not carry over to this page.
        callback.fragment.canContentView.setNoMore(false);
        if (data != null && data.getList() != null) {
            if (data.getList().size() > 0) {
                callback.fragment.animationView.cancelAnimation();
                callback.fragment.canContentView.setVisibility(View.VISIBLE);
                callback.fragment.error.setVisibility(View.GONE);
                callback.fragment.addSearchItems(data);
                callback.fragment.lastData = data;
                // Only a new TrimInfo search sets empty back to true, so an empty later page after
                // rows keeps the list visible.
                callback.fragment.empty = false;
                if (callback.page == 1) {
                    callback.fragment.adapter.setData(callback.fragment.searchItems);
                    callback.fragment.canContentView.scrollToPosition(0);
                    callback.fragment.canContentView.refreshComplete(10);
                } else {
                    callback.fragment.adapter.addAll(callback.fragment.searchItems);
                    callback.fragment.canContentView.refreshComplete(10);
                }
            }
        }
        // Fewer than 10 rows ends paging: 7 rows sets no-more, while exactly 10 leaves paging
        // open, matching the check in onLoadMore.
        if (data == null || data.getList() == null || data.getList().size() < 10) {
            callback.fragment.canContentView.setNoMore(true);
        }
        if (callback.fragment.empty) {
            callback.fragment.adapter.setData(null);
            callback.fragment.canContentView.setVisibility(View.GONE);
            callback.fragment.nothing.setVisibility(View.VISIBLE);
            callback.fragment.nothingImg.setVisibility(View.VISIBLE);
            callback.fragment.error.setVisibility(View.GONE);
        } else {
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
            callback.fragment.nothing.setVisibility(View.GONE);
            callback.fragment.nothingImg.setVisibility(View.GONE);
            callback.fragment.error.setVisibility(View.GONE);
        }
    }
}
