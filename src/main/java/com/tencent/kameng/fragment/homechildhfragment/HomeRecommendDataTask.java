/*
 * Applies one page of posts from the concern feed request on the UI thread. With data, it hides
 * the error view, keeps the response as homeRecommendData and lets the fragment fill dataList. It
 * then replaces the adapter contents on page 1 or appends them on later pages. An empty first page
 * clears the list and shows the recommended-users header instead. Whatever happened, a short or
 * missing page turns off further loading.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.view.View;

import com.tencent.kameng.bean.HomeRecommendInfo;

import java.util.List;

class HomeRecommendDataTask implements Runnable {
    final HomeRecommendRequestCallback2 task;
    final HomeRecommendInfo.HomeRecommendDataInfo info;

    HomeRecommendDataTask(HomeRecommendRequestCallback2 callback, HomeRecommendInfo.HomeRecommendDataInfo recommendDataInfo) {
        task = callback;
        info = recommendDataInfo;
    }

    @Override
    public void run() {
        // A null response or a null post list skips every view update; only the no-more check at
        // the end still runs.
        if (info != null && info.getPosts_data() != null) {
            task.fragment.animationView.cancelAnimation();
            task.fragment.canContentView.setVisibility(View.VISIBLE);
            task.fragment.error.setVisibility(View.GONE);
            // Kept so that the pagination retry listeners can read the last post's pid from it.
            task.fragment.homeRecommendData = info;
            task.fragment.fillPostList(info);
            if (task.fragment.pageNumber == 1) {
                // dataList is filled by fillPostList just above, so an empty first page falls to
                // the header branch.
                if (task.fragment.dataList != null && task.fragment.dataList.size() > 0) {
                    if (task.fragment.concernHeaderLayout != null) {
                        task.fragment.concernHeaderLayout.setVisibility(View.GONE);
                    }
                    task.fragment.imagePreloader.preload(task.fragment.dataList);
                    task.fragment.recommendAdapter.setData(task.fragment.dataList);
                    task.fragment.canContentView.scrollToPosition(0);
                    task.fragment.canContentView.scrollBy(1, 1);
                } else {
                    task.fragment.recommendAdapter.setData((List) null);
                    task.fragment.recommendAdapter.notifyDataSetChanged();
                    // If a header is already attached, the recommended users are loaded into it;
                    // otherwise the header is added first.
                    if (task.fragment.wrapperAdapter.getHeaderViewsCount() > 0) {
                        task.fragment.loadRecommendUsers();
                    } else {
                        task.fragment.addConcernHeader();
                    }
                }
            } else {
                task.fragment.imagePreloader.preload(task.fragment.dataList);
                // On later pages the posts are appended with addAll, so earlier pages stay in the
                // adapter.
                task.fragment.recommendAdapter.addAll(task.fragment.dataList);
            }
            task.fragment.canContentView.refreshComplete(10);
        }
        // a page with fewer than 10 posts is the last one
        if (info == null || info.getPosts_data() == null || info.getPosts_data().size() < 10) {
            task.fragment.canContentView.setNoMore(true);
        }
    }
}
