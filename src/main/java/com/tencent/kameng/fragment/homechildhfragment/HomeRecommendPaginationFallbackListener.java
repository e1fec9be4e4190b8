/*
 * Retry listener set after a no-network failure of the concern feed; it asks for pagination
 * starting from the pid of the last post in homeRecommendData.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class HomeRecommendPaginationFallbackListener implements OnNetWorkErrorListener {
    final HomeRecommendErrorFallbackTask task;

    HomeRecommendPaginationFallbackListener(HomeRecommendErrorFallbackTask errorFallbackTask) {
        task = errorFallbackTask;
    }

    @Override
    public void reload() {
        // Example: with 10 stored posts it pages from the pid at index 9.
        task.task.fragment.loadData("pagination", task.task.fragment.homeRecommendData.getPosts_data().get(task.task.fragment.homeRecommendData.getPosts_data().size() - 1).getPid());
    }
}
