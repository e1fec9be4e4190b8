package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ChallengeListInfo;

class ChallengeListCallback extends BaseNetworkCallback<ChallengeListInfo> {
    final ShowImgActivity activity;

    ChallengeListCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onSuccess(call, response);
        ChallengeListInfo.ChallengeListDataInfo dadta = response.d().getDadta();
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new ChallengeListSuccessRunnable(this, dadta));
    }

    @Override
    protected void onBusinessError(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onBusinessError(call, response);
    }

    @Override
    protected void onFailure(d.b_2<ChallengeListInfo> call, Throwable t) {
        super.onFailure(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ChallengeListFailToast(this));
        }
    }

    @Override
    protected void onComplete(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onComplete(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ChallengeListHideLoading(this));
        }
    }
}
