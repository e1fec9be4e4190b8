/*
 * Main-thread task that passes a non-empty like page to RecommendListBuilder.appendLikes, together
 * with the activity's itemList, originalList and pagerAdapter.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.LikeInfo;
import com.tencent.kameng.helper.RecommendListBuilder;

/**
 * 点赞帖子用例
 */
class ShowLikePostsTask implements Runnable {

    final LikeCallback owner;
    final LikeInfo.LikeDataInfo data;

    ShowLikePostsTask(LikeCallback owner, LikeInfo.LikeDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Null data, null posts or zero posts leave the lists and the pager unchanged.
        if (data == null || data.getPosts() == null || data.getPosts().size() <= 0) {
            return;
        }
        RecommendListBuilder.appendLikes(
                data, owner.activity.itemList, owner.activity.originalList,
                owner.activity.pagerAdapter, owner.activity);
    }
}
