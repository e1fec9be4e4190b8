package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionListInfo;

class HomeExpressionListCallback extends BaseNetworkCallback<HomeExpressionListInfo> {

    final HomeExpressionActivity activity;

    HomeExpressionListCallback(HomeExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeExpressionListInfo> call, final retrofit2.Response<HomeExpressionListInfo> response) {
        super.onSuccess(call, response);
        final HomeExpressionListInfo.ExpressionListDataInfo data = response.body().getData();
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new ShowExpressionListRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<HomeExpressionListInfo> call, retrofit2.Response<HomeExpressionListInfo> response) {
        super.onError(call, response);
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeExpressionListInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new LoadErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeExpressionListInfo> call, retrofit2.Response<HomeExpressionListInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing())
            activity.runOnUiThread(new DismissLoadingRunnable(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (!activity.isFinishing())
            activity.runOnUiThread(new ActivityRefreshTask(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new RefreshFinishTask(this));
        }
    }
}
