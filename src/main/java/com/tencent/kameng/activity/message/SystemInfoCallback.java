/*
 * Receives the Retrofit callbacks for the system-notice request and turns each into a Runnable
 * posted with runOnUiThread on SystemActivity. Start shows the loading dialog and end hides it;
 * success goes to SystemNotifyUpdater, a server error to SystemNetErrorShower and no network to
 * SystemLoadErrorHandler. An unauthorized reply logs the user out. Each override calls its
 * BaseNetworkCallback counterpart first and does nothing once the activity is finishing.
 */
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
        // Paths that touch the list also require canContentView to be bound; unauthorized, start
        // and end check only isFinishing.
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            // A null data object is passed on; SystemNotifyUpdater treats it as an empty page.
            SystemInfo.SystemDataInfo data = response.body().getData();
            this.activity.runOnUiThread(new SystemNotifyUpdater(this,data));

        }
    }

    @Override
    protected void onError(Call<SystemInfo> call, Response<SystemInfo> response) {
        super.onError(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemNetErrorShower(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<SystemInfo> call, Throwable th) {
        super.onNetworkUnavailable(call, th);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadErrorHandler(this));
        }
    }

    @Override
    protected void onUnauthorized(Call<SystemInfo> call, Response<SystemInfo> response) {
        super.onUnauthorized(call, response);
        // An unauthorized reply ends the session rather than showing an error view.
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
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new SystemLoadingFinisher(this));
        }
    }
}
