package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearchPostInfo;

/**
 * 搜索帖子数据回调
 */
class SearchPostCallback extends BaseNetworkCallback<SearchPostInfo> {

    final ShowImgActivity activity;

    SearchPostCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onSuccess(call, response);
        SearchPostInfo.SearchPostDataInfo searchPostInfo = response.body().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchPostsTask(this, searchPostInfo));
    }

    @Override
    protected void onResponseFailure(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(retrofit2.Call<SearchPostInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchNetErrorTask(this));
    }

    @Override
    protected void onInvalidResponse(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideSearchLoadingTask(this));
    }
}
