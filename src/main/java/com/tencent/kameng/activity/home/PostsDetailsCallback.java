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
        if (postsDetailsInfo == null
                || postsDetailsInfo.getPosts_data() == null
                || postsDetailsInfo.getPosts_data().size() <= 0
                || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new ShowPostsDetailsTask(this, postsDetailsInfo));
    }

    @Override
    protected void onResponseFailure(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(retrofit2.Call<postsDetailsInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowPostsDetailsNetErrorTask(this));
    }

    @Override
    protected void onInvalidResponse(retrofit2.Call<postsDetailsInfo> call, retrofit2.Response<postsDetailsInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HidePostsDetailsLoadingTask(this));
    }
}
