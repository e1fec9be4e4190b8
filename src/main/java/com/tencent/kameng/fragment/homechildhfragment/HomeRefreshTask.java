/*
 * Runnable that ends the pull-to-refresh animation on the owning callback's fragment list, but
 * only when page one was loaded and the list view exists.
 */
package com.tencent.kameng.fragment.homechildhfragment;

class HomeRefreshTask implements Runnable {
    final HomeRecommendRequestCallback2 owner;

    HomeRefreshTask(HomeRecommendRequestCallback2 callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if(this.owner.fragment.pageNumber == 1 && this.owner.fragment.canContentView != null) {
            this.owner.fragment.canContentView.refreshComplete(10);
        }
    }
}
