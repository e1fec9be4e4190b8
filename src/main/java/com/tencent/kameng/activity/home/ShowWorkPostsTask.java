/*
 * Main-thread task that passes a non-empty page of works to RecommendListBuilder.appendWorks, with
 * the activity's item lists, uin, commentData and pagerAdapter.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.WorkInfo;
import com.tencent.kameng.helper.RecommendListBuilder;

/**
 * 动态作品
 */
class ShowWorkPostsTask implements Runnable {

    final WorkCallback owner;
    final WorkInfo.WorkDataInfo data;

    ShowWorkPostsTask(WorkCallback owner, WorkInfo.WorkDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Null data, null posts or zero posts leave the lists and the pager unchanged.
        if (data == null || data.getPosts() == null || data.getPosts().size() <= 0) {
            return;
        }
        RecommendListBuilder.appendWorks(
                data, owner.activity.itemList, owner.activity.originalList, owner.activity.uin,
                owner.activity.commentData, owner.activity.pagerAdapter, owner.activity);
    }
}
