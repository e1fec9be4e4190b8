/*
 * Main-thread task that gives post details to the activity's addPostData; PostsDetailsCallback has
 * already checked that they hold at least one post.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.postsDetailsInfo;

/**
 * 帖子详情用例
 */
class ShowPostsDetailsTask implements Runnable {

    final PostsDetailsCallback owner;
    final postsDetailsInfo.postsDetailsDataInfo data;

    ShowPostsDetailsTask(PostsDetailsCallback owner, postsDetailsInfo.postsDetailsDataInfo data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.activity.addPostData(data);
    }
}
