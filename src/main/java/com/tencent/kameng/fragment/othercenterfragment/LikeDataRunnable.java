/*
 * Applies one page of liked posts to LikeFragment on the UI thread. A non-empty page is saved as
 * likeData, appended to the fragment's posts and pushed to the adapter. A short page marks the
 * list as having no more, and an empty first page shows the empty message instead of the list.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.view.View;

import com.tencent.kameng.R;
import com.tencent.kameng.bean.LikeInfo;

class LikeDataRunnable implements Runnable {
    final LikeResponseCallback callback;
    final LikeInfo.LikeDataInfo data;

    LikeDataRunnable(LikeResponseCallback likeResponseCallback, LikeInfo.LikeDataInfo likeDataInfo) {
        this.callback = likeResponseCallback;
        this.data = likeDataInfo;
    }

    @Override
    public void run() {
        if (!(this.data == null || this.data.getPosts() == null || this.data.getPosts().size() <= 0)) {
            this.callback.fragment.animationView.cancelAnimation();
            this.callback.fragment.canContentView.setVisibility(View.VISIBLE);
            this.callback.fragment.nested.setVisibility(View.GONE);
            // Saving the page here lets the reload listeners find the last pid to continue from
            // after a later failure.
            this.callback.fragment.likeData = this.data;
            this.callback.fragment.appendPosts(this.data);
            // Page 1 replaces the adapter's data and scrolls the list by one pixel each way. Later
            // pages add to the adapter and call refreshComplete with 10, the same count treated as
            // a full page below.
            if (this.callback.fragment.page == 1) {
                this.callback.fragment.itemLoader.preload(this.callback.fragment.posts);
                this.callback.fragment.adapter.setData(this.callback.fragment.posts);
                this.callback.fragment.canContentView.scrollBy(1, 1);
            } else {
                this.callback.fragment.itemLoader.preload(this.callback.fragment.posts);
                this.callback.fragment.adapter.addAll(this.callback.fragment.posts);
                this.callback.fragment.canContentView.refreshComplete(10);
            }
        }
        // fewer than a full page means there is nothing more to load
        if (this.data == null || this.data.getPosts() == null || this.data.getPosts().size() < 10) {
            // For example, page 2 with 4 posts is added and then marked as having no more. A null
            // data object, or one with null posts, is marked the same way.
            this.callback.fragment.canContentView.setNoMore(true);
        }
        // The empty message depends on the fragment's accumulated posts, not on this reply alone.
        if (this.callback.fragment.page == 1 && this.callback.fragment.posts.size() <= 0) {
            this.callback.fragment.nothing.setVisibility(View.VISIBLE);
            this.callback.fragment.nothing.setText(this.callback.fragment.getActivity().getResources().getString(R.string.like_other_post));
            this.callback.fragment.nested.setVisibility(View.VISIBLE);
            this.callback.fragment.canContentView.setVisibility(View.GONE);
        }
    }
}
