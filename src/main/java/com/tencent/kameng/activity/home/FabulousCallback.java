/*
 * Callback for a like request on ShowImgActivity's current item. onRequestStart sets the
 * activity's isLike flag before any reply arrives. Success posts FabulousStateUpdater with the
 * reply data, and a missing network posts a net_work toast. An unauthorized reply posts a Runnable
 * that calls ActivityStarter.logout, and other errors only run the base handling.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

class FabulousCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final ShowImgActivity activity;
    /**
     * Passed on to FabulousStateUpdater, where a value of 1 also plays the double-tap animation at
     * the screen centre.
     */
    final int type;

    FabulousCallback(ShowImgActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        // FabulousStateUpdater reads itemList at currentPosition. A null or empty list, a position
        // outside 0 to size-1, or a finishing activity therefore ends handling before the body is
        // read.
        if (activity.itemList == null || activity.itemList.size() <= 0 || activity.itemList.size() <= activity.currentPosition || activity.currentPosition < 0 || activity.isFinishing()) {
            return;
        }
        FabulousStepInfo.FabulousStepData data = response.body().getData();
        activity.runOnUiThread(new FabulousStateUpdater(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousNetErrorToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousHideLoading(this));
        }
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        activity.isLike = true;
    }
}
