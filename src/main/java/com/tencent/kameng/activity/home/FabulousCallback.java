package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

class FabulousCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final ShowImgActivity activity;
    final int type;

    FabulousCallback(ShowImgActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void onSuccess(d.b_2<FabulousStepInfo> call, d.v<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        if (activity.itemList == null || activity.itemList.size() <= 0 || activity.itemList.size() <= activity.currentPosition || activity.currentPosition < 0 || activity.isFinishing()) {
            return;
        }
        FabulousStepInfo.FabulousStepData data = response.d().getData();
        activity.runOnUiThread(new FabulousStateUpdater(this, data));
    }

    @Override
    protected void onBusinessError(d.b_2<FabulousStepInfo> call, d.v<FabulousStepInfo> response) {
        super.onBusinessError(call, response);
    }

    @Override
    protected void onFailure(d.b_2<FabulousStepInfo> call, Throwable t) {
        super.onFailure(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousNetErrorToast(this));
        }
    }

    @Override
    protected void onComplete(d.b_2<FabulousStepInfo> call, d.v<FabulousStepInfo> response) {
        super.onComplete(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new FabulousHideLoading(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        activity.likeEnabled = true;
    }
}
