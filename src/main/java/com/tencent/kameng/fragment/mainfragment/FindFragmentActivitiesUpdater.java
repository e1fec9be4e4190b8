/*
 * Builds the Find-screen banner on the UI thread from the activity list, then adds the fragment's
 * header view to the list adapter.
 */
package com.tencent.kameng.fragment.mainfragment;

import java.util.List;

class FindFragmentActivitiesUpdater implements Runnable {
    final FindFragmentActivitiesCallback callback;
    final List list;

    FindFragmentActivitiesUpdater(FindFragmentActivitiesCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        // Both banner calls receive the same list, which the callback has already checked is
        // non-empty.
        this.callback.fragment.setupBanner(this.list);
        this.callback.fragment.showBannerPages(this.list);
        //设置HeaderView
        this.callback.fragment.lRecyclerViewAdapter.addHeaderView(this.callback.fragment.headerView);
    }
}
