/*
 * Runs on the UI thread with the challenge data that ChallengeListCallback received, and appends
 * its posts to ShowImgActivity's lists and pager through RecommendListBuilder.appendChallenge.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.ChallengeListInfo;
import com.tencent.kameng.helper.RecommendListBuilder;

class ChallengeListSuccessRunnable implements Runnable {
    final ChallengeListCallback callback;
    final ChallengeListInfo.ChallengeListDataInfo data;

    ChallengeListSuccessRunnable(ChallengeListCallback callback, ChallengeListInfo.ChallengeListDataInfo data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // Null data, a null post list or an empty one returns without touching the lists or the
        // adapter.
        if (data == null || data.getPosts() == null || data.getPosts().size() <= 0) {
            return;
        }
        RecommendListBuilder.appendChallenge(data, callback.activity.itemList, callback.activity.originalList, callback.activity.pagerAdapter, callback.activity);
    }
}
