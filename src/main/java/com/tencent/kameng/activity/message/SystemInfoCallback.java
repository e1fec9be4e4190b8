package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SystemInfo;

import retrofit2.Call;
import retrofit2.Response;

class SystemInfoCallback extends BaseNetworkCallback<SystemInfo> {
    final SystemActivity activity;

     SystemInfoCallback(SystemActivity systemActivity) {
        this.activity = systemActivity;
    }

    @Override
    protected void onSuccess(Call<SystemInfo> call, Response<SystemInfo> response) {
        super.onSuccess(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            SystemInfo.SystemDataInfo data = response.body().getData();
            this.activity.runOnUiThread(new SystemNotifyUpdater(this,data));

        }
    }

    @Override
    protected void onServerError(Call<SystemInfo> call, Response<SystemInfo> response) {
        super.onServerError(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemNetErrorShower(this));
        }
    }

    @Override
    protected void onNetworkError(Call<SystemInfo> call, Throwable th) {
        super.onNetworkError(call, th);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadErrorHandler(this));
        }
    }

    @Override
    protected void onLoginExpired(Call<SystemInfo> call, Response<SystemInfo> response) {
        super.onLoginExpired(call, response);
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadingDismisser(this));
        }
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadingShower(this));
        }
    }

    @Override
    protected void onRequestFinish() {
        super.onRequestFinish();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadingFinisher(this));
        }
    }
}
