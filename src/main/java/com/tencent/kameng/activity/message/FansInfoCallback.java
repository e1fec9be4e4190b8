package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FansInfo;

import retrofit2.Call;
import retrofit2.Response;

class FansInfoCallback extends BaseNetworkCallback<FansInfo> {
    final FansMyActivity activity;

     FansInfoCallback(FansMyActivity fansMyActivity) {
        this.activity = fansMyActivity;
    }

    @Override
    protected void onSuccess(Call<FansInfo> call, Response<FansInfo> response) {
        super.onSuccess(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            FansInfo.messageFansDataInfo data = response.body().getData();
            this.activity.runOnUiThread(new FansListUpdater(this,data));
        }
    }

    @Override
    protected void onServerError(Call<FansInfo> call, Response<FansInfo> response) {
        super.onServerError(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansNetErrorShower(this));
        }
    }

    @Override
    protected void onNetworkError(Call<FansInfo> call, Throwable th) {
        super.onNetworkError(call, th);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadErrorHandler(this));
        }
    }

    @Override
    protected void onLoginExpired(Call<FansInfo> call, Response<FansInfo> response) {
        super.onLoginExpired(call, response);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadingDismisser(this));
        }
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadingShower(this));
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadingFinisher(this));
        }
    }
}
