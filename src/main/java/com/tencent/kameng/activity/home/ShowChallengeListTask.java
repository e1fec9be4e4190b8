/*
 * Applies one page of challenge posts on the main thread. It stores the page on the activity,
 * appends it through appendPosts, then fills the adapter from recommendList and ends the refresh.
 * A short page marks the list as having no more pages.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.ChallengeListInfo;

/**
 * 挑战列表用例
 */
class ShowChallengeListTask implements Runnable {

    final ChallengeListCallback2 owner;
    final ChallengeListInfo.ChallengeListDataInfo data;

    ShowChallengeListTask(ChallengeListCallback2 owner, ChallengeListInfo.ChallengeListDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        // Only a non-empty page changes data or ends the refresh; an empty or null page skips
        // straight to the no-more check.
        if (data != null && data.getPosts() != null && data.getPosts().size() > 0) {
            owner.activity.challengeListData = data;
            owner.activity.appendPosts(data);
            // Page 1 replaces the adapter's contents with recommendList; later pages add
            // recommendList to what is already there.
            if (owner.activity.page == 1) {
                owner.activity.dataAdapter.setData(owner.activity.recommendList);
                owner.activity.canContentView.refreshComplete(10);
            } else {
                owner.activity.dataAdapter.addAll(owner.activity.recommendList);
                owner.activity.canContentView.refreshComplete(10);
            }
        }
        // 10 is treated as a full page, so fewer posts, or none, means this is the last page: for
        // example, 7 posts are shown and no more pages load.
        if (data == null || data.getPosts() == null || data.getPosts().size() < 10) {
            owner.activity.canContentView.setNoMore(true);
        }
    }
}
