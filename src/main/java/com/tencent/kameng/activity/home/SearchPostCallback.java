/*
 * Handles the post-search request for ShowImgActivity. The data from a successful body goes to the
 * main thread, where ShowSearchPostsTask adds it to the pager. Network loss shows a centered
 * network toast and an unauthorized reply logs the user out. Each posting handler stops once the
 * activity is finishing.
 */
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
        // Data is not checked here; ShowSearchPostsTask skips null or empty results on the main
        // thread.
        SearchPostInfo.SearchPostDataInfo searchPostInfo = response.body().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchPostsTask(this, searchPostInfo));
    }

    @Override
    protected void onError(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<SearchPostInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchNetErrorTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onUnauthorized(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideSearchLoadingTask(this));
    }
}
