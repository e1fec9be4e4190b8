/*
 * Network callback for the expression list request. Each outcome that changes the screen is posted
 * to the UI thread as a small Runnable, and only while the activity is not finishing. Success
 * passes the response data to ExpressionListRunnable, network loss shows a toast through
 * ExpressionListErrorRunnable, and an unauthorized reply logs out through
 * ExpressionListDismissRunnable. onError only does what the base class does.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionListInfo;

class ExpressionListCallback extends BaseNetworkCallback<HomeExpressionListInfo> {
    final ShowExpressionActivity activity;

    ExpressionListCallback(ShowExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeExpressionListInfo> call, retrofit2.Response<HomeExpressionListInfo> response) {
        super.onSuccess(call, response);
        // The data is taken out before the finishing check and handed to the runnable. The
        // runnable itself handles null data or an empty list.
        HomeExpressionListInfo.ExpressionListDataInfo data = response.body().getData();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<HomeExpressionListInfo> call, retrofit2.Response<HomeExpressionListInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeExpressionListInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeExpressionListInfo> call, retrofit2.Response<HomeExpressionListInfo> response) {
        super.onUnauthorized(call, response);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new ExpressionListDismissRunnable(this));
        }
    }
}
