/*
 * Network callback for the report request that turns each outcome into a Runnable run on the UI
 * thread. Success checks the response message, an error shows a failure toast, network loss shows
 * the net_work toast, and an unauthorized reply logs out. These four are skipped once the activity
 * is finishing.
 */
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
    protected void onError(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onError(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportFailToastRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<TrampleInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportNetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ReportDismissLoadingRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // This handler has no isFinishing check, unlike the others, so the loading dialog is
        // dismissed even while the activity is closing.
        activity.runOnUiThread(new ReportHideProgressRunnable(this));
    }
}
