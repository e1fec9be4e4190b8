/*
 * Applies one page of topic search results to the fragment on the UI thread. Topics are merged
 * through addTopics, and then topicList either replaces the adapter's data on page 1 or is
 * appended on later pages. A page with fewer than ten entries marks the end of the results. The
 * hasMore flag then chooses between the list and the no-result views, and the adapter is redrawn
 * at the end in every case.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.view.View;

import com.tencent.kameng.bean.SearcheTopicInfo;

import java.util.List;

class SearchTopicUpdateRunnable implements Runnable {
    final SearchTopicCallback callback;
    final SearcheTopicInfo.SearchTopicDataInfo data;

    SearchTopicUpdateRunnable(SearchTopicCallback callback, SearcheTopicInfo.SearchTopicDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Cleared first so that the size check below decides the no-more state again for each
        // page.
        callback.fragment.canContentView.setNoMore(false);
        if (data != null && data.getList() != null && data.getList() != null && data.getList().size() > 0) {
            callback.fragment.animationView.cancelAnimation();
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
            callback.fragment.error.setVisibility(View.GONE);
            // topicData and hasMore are updated only when the page has entries, so an empty page
            // leaves hasMore as the fragment last held it.
            callback.fragment.topicData = data;
            callback.fragment.addTopics(data);
            callback.fragment.hasMore = false;
            if (callback.page == 1) {
                // topicList is read after addTopics has run, so the adapter receives the list as
                // it stands after this page is merged.
                callback.fragment.topicAdapter.setData(callback.fragment.topicList);
                callback.fragment.canContentView.scrollToPosition(0);
                callback.fragment.canContentView.refreshComplete(10);
            } else {
                callback.fragment.topicAdapter.addAll(callback.fragment.topicList);
                callback.fragment.canContentView.refreshComplete(10);
            }
        }
        // Example: a page of 4 topics is shown and marked as the last one, while a page of 10
        // keeps loading on. A null or empty page is always marked as the last one.
        if (data == null || data.getList() == null || data.getList().size() < 10) {
            callback.fragment.canContentView.setNoMore(true);
        }
        // When hasMore is true the adapter is emptied and the no-result image replaces the list;
        // otherwise the list is shown and all empty and error views are hidden.
        if (callback.fragment.hasMore) {
            callback.fragment.topicAdapter.setData((List) null);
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
        // The adapter is redrawn on every path, including the emptied one.
        callback.fragment.topicAdapter.notifyDataSetChanged();
    }
}
