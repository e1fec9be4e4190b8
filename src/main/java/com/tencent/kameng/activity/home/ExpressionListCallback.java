package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionListInfo;

class ExpressionListCallback extends BaseNetworkCallback<HomeExpressionListInfo> {
    final ShowExpressionActivity activity;

    ExpressionListCallback(ShowExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<HomeExpressionListInfo> call, d.v<HomeExpressionListInfo> response) {
        super.onSuccess(call, response);
        HomeExpressionListInfo.ExpressionListDataInfo data = response.d().getData();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListRunnable(this, data));
        }
    }

    @Override
    protected void onFail(d.b_2<HomeExpressionListInfo> call, d.v<HomeExpressionListInfo> response) {
        super.onFail(call, response);
    }

    @Override
    protected void onError(d.b_2<HomeExpressionListInfo> call, Throwable t) {
        super.onError(call, t);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListErrorRunnable(this));
        }
    }

    @Override
    protected void onLogout(d.b_2<HomeExpressionListInfo> call, d.v<HomeExpressionListInfo> response) {
        super.onLogout(call, response);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListDismissRunnable(this));
        }
    }
}
