/*
 * Receives the Retrofit callbacks for the fans list request and turns each into a Runnable posted
 * with runOnUiThread on FansMyActivity. Request start shows the loading dialog and request end
 * hides it; success hands the data to FansListUpdater, a server error goes to FansNetErrorShower
 * and no network to FansLoadErrorHandler, which react the same way. An unauthorized reply logs the
 * user out. Each override calls its BaseNetworkCallback counterpart first and does nothing once
 * the activity is finishing.
 */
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
        // Paths that touch the list also require canContentView to be bound; the unauthorized,
        // start and end paths check only isFinishing.
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            // A null data object is passed on as is; FansListUpdater treats it as an empty page.
            FansInfo.messageFansDataInfo data = response.body().getData();
            this.activity.runOnUiThread(new FansListUpdater(this,data));
        }
    }

    @Override
    protected void onError(Call<FansInfo> call, Response<FansInfo> response) {
        super.onError(call, response);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansNetErrorShower(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<FansInfo> call, Throwable th) {
        super.onNetworkUnavailable(call, th);
        if (this.activity.canContentView != null && !this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadErrorHandler(this));
        }
    }

    @Override
    protected void onUnauthorized(Call<FansInfo> call, Response<FansInfo> response) {
        super.onUnauthorized(call, response);
        if (!this.activity.isFinishing()) {
            // An unauthorized reply ends the session instead of showing an error view.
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
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (!this.activity.isFinishing()) {
            this.activity.runOnUiThread(new FansLoadingFinisher(this));
        }
    }
}
