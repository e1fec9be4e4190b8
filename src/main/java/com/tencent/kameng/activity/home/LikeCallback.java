/*
 * Handles the like-list request for ShowImgActivity. The data from a successful body goes to the
 * main thread, where ShowLikePostsTask adds it to the pager. Network loss shows a centered network
 * toast and an unauthorized reply logs the user out. Each posting handler stops once the activity
 * is finishing, and onError only calls the base class.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.LikeInfo;

/**
 * 动态点赞
 */
class LikeCallback extends BaseNetworkCallback<LikeInfo> {

    final ShowImgActivity activity;

    LikeCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onSuccess(call, response);
        // Data is not checked here; ShowLikePostsTask skips null or empty data when it runs on the
        // main thread.
        LikeInfo.LikeDataInfo likeInfo = response.body().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowLikePostsTask(this, likeInfo));
    }

    @Override
    protected void onError(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<LikeInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowLikeNetErrorTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onUnauthorized(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideLikeLoadingTask(this));
    }
}
