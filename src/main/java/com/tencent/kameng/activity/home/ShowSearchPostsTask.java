/*
 * Main-thread task that passes non-empty search results to RecommendListBuilder.appendSearchPosts,
 * with the activity's itemList, originalList, trimMode and pagerAdapter.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.SearchPostInfo;
import com.tencent.kameng.helper.RecommendListBuilder;

/**
 * 搜索帖子用例
 */
class ShowSearchPostsTask implements Runnable {

    final SearchPostCallback owner;
    final SearchPostInfo.SearchPostDataInfo data;

    ShowSearchPostsTask(SearchPostCallback owner, SearchPostInfo.SearchPostDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Null data, null posts_data or zero entries leave the lists and the pager unchanged.
        if (data == null || data.getPosts_data() == null || data.getPosts_data().size() <= 0) {
            return;
        }
        RecommendListBuilder.appendSearchPosts(
                data, owner.activity.itemList, owner.activity.originalList,
                owner.activity.trimMode, owner.activity.pagerAdapter, owner.activity);
    }
}
