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
    protected void onSuccess(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
        super.onSuccess(call, response);
        SearchPostInfo.SearchPostDataInfo searchPostInfo = response.d().getData();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchPostsTask(this, searchPostInfo));
    }

    @Override
    protected void onResponseFailure(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(d.b_2<SearchPostInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowSearchNetErrorTask(this));
    }

    @Override
    protected void onInvalidResponse(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideSearchLoadingTask(this));
    }
}
