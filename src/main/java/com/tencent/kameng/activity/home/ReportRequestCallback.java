package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.TrampleInfo;

class ReportRequestCallback extends BaseNetworkCallback<TrampleInfo> {
    final ReportActivity activity;

    ReportRequestCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onSuccess(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportSuccessRunnable(this, response));
        }
    }

    @Override
    protected void onFail(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onFail(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportFailToastRunnable(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<TrampleInfo> call, Throwable t) {
        super.onError(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportNetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onLogout(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onLogout(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportDismissLoadingRunnable(this));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        activity.runOnUiThread(new ReportHideProgressRunnable(this));
    }
}
