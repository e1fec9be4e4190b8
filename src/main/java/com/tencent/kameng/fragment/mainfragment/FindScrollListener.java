/*
 * Starts or stops FindFragment's banner auto-play as the list scrolls. Each scroll adds its
 * vertical delta to a running total kept on the fragment, and the total is compared with the
 * header's measured height.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.support.v7.widget.RecyclerView;

class FindScrollListener extends RecyclerView.OnScrollListener {
    final FindFragment findFragment;

    FindScrollListener(FindFragment fragment) {
        findFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int headerHeight = findFragment.headerView.getMeasuredHeight();
        // 累计纵向滚动距离，头部滑出后停止轮播
        findFragment.bannerIndex = (dy + findFragment.bannerIndex);
        // Example: with a 600 px header, a total of 580 plus dy 40 gives 620, so play stops.
        // Scrolling back up adds negative dy, and once the total is 600 or less, play restarts.
        if (findFragment.bannerIndex > headerHeight) {
            if (findFragment.banner != null) {
                findFragment.banner.stopAutoPlay();
            }
        } else if (findFragment.banner != null) {
            findFragment.banner.startAutoPlay();
        }
    }
}
