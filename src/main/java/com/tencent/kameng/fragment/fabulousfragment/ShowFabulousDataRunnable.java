/*
 * Applies one page of fabulous data to PostFragment on the UI thread. A non-empty notifies list
 * shows the list view, stores the notifies and passes the data to appendPosts. It then replaces
 * the adapter data with posts on page 1, or adds posts on later pages. A page with fewer than 10
 * entries marks the list as having no more. An empty first page swaps the list for the nothing
 * view.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import android.view.View;

import com.tencent.kameng.bean.GetFabulousInfo;

class ShowFabulousDataRunnable implements Runnable {
    final GetFabulousInfo.GetFabulousDataInfo info;
    final FabulousRequestCallback outer;

    ShowFabulousDataRunnable(FabulousRequestCallback callback, GetFabulousInfo.GetFabulousDataInfo info) {
        this.outer = callback;
        this.info = info;
    }

    public void run() {
        if ((this.info != null) && (this.info.getNotifies() != null) && (this.info.getNotifies().size() > 0)) {
            this.outer.fragment.canContentView.setVisibility(View.VISIBLE);
            this.outer.fragment.error.setVisibility(View.GONE);
            // Stops any error animation left running by an earlier failed load.
            this.outer.fragment.animationView.cancelAnimation();
            this.outer.fragment.notifies = this.info.getNotifies();
            this.outer.fragment.appendPosts(this.info);
            if (this.outer.fragment.page == 1) {
                this.outer.fragment.postAdapter.setData(this.outer.fragment.posts);
                this.outer.fragment.canContentView.refreshComplete(10);
            }else {
                this.outer.fragment.postAdapter.addAll(this.outer.fragment.posts);
                this.outer.fragment.canContentView.refreshComplete(10);
            }
        }

        // Less than a full page of 10 means there is nothing more to load
        if ((this.info == null) || (this.info.getNotifies() == null) || (this.info.getNotifies().size() < 10)) {
            this.outer.fragment.canContentView.setNoMore(true);
        }
        // For example, if page 1 returns 0 notifies, both this branch and the no-more branch run.
        // If page 2 returns 0, only no-more is set and the existing list stays visible.
        if ((this.outer.fragment.page == 1) && ((this.info == null) || (this.info.getNotifies() == null) || (this.info.getNotifies().size() <= 0))) {
            this.outer.fragment.canContentView.setVisibility(View.GONE);
            this.outer.fragment.nothing.setVisibility(View.VISIBLE);
        }
    }
}
