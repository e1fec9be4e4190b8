/*
 * Retry listener set after an error reply from the concern feed; it asks for pagination starting
 * from the last post in homeRecommendData.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class HomeRecommendPaginationListener implements OnNetWorkErrorListener {
    final HomeRecommendErrorTask task;

    HomeRecommendPaginationListener(HomeRecommendErrorTask errorTask) {
        task = errorTask;
    }

    @Override
    public void reload() {
        // Example: with 4 stored posts it pages from the pid at index 3.
        task.task.fragment.loadData("pagination", task.task.fragment.homeRecommendData.getPosts_data().get(task.task.fragment.homeRecommendData.getPosts_data().size() - 1).getPid());
    }
}
