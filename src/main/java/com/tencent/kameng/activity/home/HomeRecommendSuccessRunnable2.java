/*
 * Runs on the UI thread with HomeRecommendCallback's data. It appends the posts to
 * ShowImgActivity's itemList and originalList through RecommendListBuilder.appendHomeRecommend,
 * which also receives listType and the pager adapter.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.HomeRecommendInfo;
import com.tencent.kameng.helper.RecommendListBuilder;

class HomeRecommendSuccessRunnable2 implements Runnable {
    final HomeRecommendCallback callback;
    final HomeRecommendInfo.HomeRecommendDataInfo data;

    HomeRecommendSuccessRunnable2(HomeRecommendCallback callback, HomeRecommendInfo.HomeRecommendDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Null data, a null posts_data list or an empty one returns without touching the lists.
        if (data == null || data.getPosts_data() == null || data.getPosts_data().size() <= 0) {
            return;
        }
        RecommendListBuilder.appendHomeRecommend(data, callback.activity.itemList, callback.activity.originalList, callback.activity.listType, callback.activity.pagerAdapter, callback.activity);
    }
}
