package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class HomeRecommendCallback extends BaseNetworkCallback<HomeRecommendInfo> {
    final ShowImgActivity activity;

    HomeRecommendCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onSuccess(call, response);
        HomeRecommendInfo.HomeRecommendDataInfo data = response.d().getData();
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new HomeRecommendSuccessRunnable2(this, data));
    }

    @Override
    protected void onBusinessError(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onBusinessError(call, response);
    }

    @Override
    protected void onFailure(d.b_2<HomeRecommendInfo> call, Throwable t) {
        super.onFailure(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new HomeRecommendFailToast2(this));
        }
    }

    @Override
    protected void onComplete(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onComplete(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new HomeRecommendHideLoading2(this));
        }
    }
}
