/*
 * Handles the post-details request for ShowImgActivity. Details that hold at least one post go to
 * the activity's addPostData on the main thread. Network loss shows a centered network toast and
 * an unauthorized reply logs the user out. No task is posted once the activity is finishing.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.postsDetailsInfo;

/**
 * 帖子详情数据回调
 */
class PostsDetailsCallback extends BaseNetworkCallback<postsDetailsInfo> {

    final ShowImgActivity activity;

    PostsDetailsCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onSuccess(call, response);
        postsDetailsInfo.postsDetailsDataInfo postsDetailsInfo = response.body().getData();
        // A reply with null data, null posts_data or zero entries is ignored, so addPostData only
        // gets at least one post; for example, an empty list leaves the screen as it was.
        if (postsDetailsInfo == null
                || postsDetailsInfo.getPosts_data() == null
                || postsDetailsInfo.getPosts_data().size() <= 0
                || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new ShowPostsDetailsTask(this, postsDetailsInfo));
    }

    @Override
    protected void onError(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<postsDetailsInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowPostsDetailsNetErrorTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onUnauthorized(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HidePostsDetailsLoadingTask(this));
    }
}
