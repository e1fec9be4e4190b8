package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionListInfo;

class HomeExpressionListCallback extends BaseNetworkCallback<HomeExpressionListInfo> {

    final HomeExpressionActivity activity;

    HomeExpressionListCallback(HomeExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<HomeExpressionListInfo> call, final d.v<HomeExpressionListInfo> response) {
        super.onSuccess(call, response);
        final HomeExpressionListInfo.ExpressionListDataInfo data = response.d().getData();
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new ShowExpressionListRunnable(this, data));
        }
    }

    @Override
    protected void onFail(d.b_2<HomeExpressionListInfo> call, d.v<HomeExpressionListInfo> response) {
        super.onFail(call, response);
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onError(d.b_2<HomeExpressionListInfo> call, Throwable throwable) {
        super.onError(call, throwable);
        if (!activity.isFinishing() && activity.canContentView != null) {
            activity.runOnUiThread(new LoadErrorRunnable(this));
        }
    }

    @Override
    protected void onLoginInvalid(d.b_2<HomeExpressionListInfo> call, d.v<HomeExpressionListInfo> response) {
        super.onLoginInvalid(call, response);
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
