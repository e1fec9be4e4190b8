/*
 * Applies one page of liked posts on the UI thread. A non-empty page stops the loading animation,
 * shows the list, stores the data and fills the fragment's items. It then replaces the adapter
 * data on page 1 or appends it on later pages. The end-of-list flag and the empty first-page view
 * are decided afterwards, from the same data.
 */
package com.tencent.kameng.fragment.myfragment;

import android.view.View;

import com.tencent.kameng.bean.LikeInfo;

class LikeDataUpdateTask implements Runnable {
    final LikeRequestCallback callback;
    final LikeInfo.LikeDataInfo data;

    LikeDataUpdateTask(LikeRequestCallback callback, LikeInfo.LikeDataInfo info) {
        this.callback = callback;
        data = info;
    }

    @Override
    public void run() {
// 加载喜欢数据
        if ((data != null) && (data.getPosts() != null) && (data.getPosts().size() > 0)) {
            callback.fragment.animationView.cancelAnimation();
            callback.fragment.canContentView.setVisibility(View.VISIBLE);
            callback.fragment.nested.setVisibility(View.GONE);
            callback.fragment.likeData = data;
            callback.fragment.fillPosts(data);
            if (MyLikeFragment.page == 1) {
                callback.fragment.itemHelper.preload(callback.fragment.items);
                callback.fragment.itemAdapter.setData(callback.fragment.items);
                // After a first-page reset, the list is moved by one pixel on each axis.
                callback.fragment.canContentView.scrollBy(1, 1);
            } else {
                callback.fragment.itemHelper.preload(callback.fragment.items);
                callback.fragment.itemAdapter.addAll(callback.fragment.items);
                // On later pages this ends the load-more state, with 10 as the page size.
                callback.fragment.canContentView.refreshComplete(10);
            }
        }

        // With 7 posts, the rows are shown and no-more is set. With 10 posts, paging stays open.
        // With null data, only no-more is set.
        if (data == null || null == data.getPosts() || data.getPosts().size() < 10) {
            callback.fragment.canContentView.setNoMore(true);
        }

        // This is checked after filling. A first page that left no items shows the hot challenges
        // and the empty views in place of the list.
        if (MyLikeFragment.page == 1 && callback.fragment.items.size() <= 0) {
            callback.fragment.hotChallenges.setVisibility(View.VISIBLE);
            callback.fragment.nested.setVisibility(View.VISIBLE);
            callback.fragment.nothing.setVisibility(View.VISIBLE);
            callback.fragment.canContentView.setVisibility(View.GONE);
        }
    }
}
