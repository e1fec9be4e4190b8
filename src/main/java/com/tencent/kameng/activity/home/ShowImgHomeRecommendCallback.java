/*
 * Fetches recommended posts for ShowImgActivity and posts each outcome to the UI thread unless the
 * activity is finishing. Success goes to HomeRecommendSuccessRunnable, which appends the posts,
 * and a missing network to HomeRecommendFailToast. An unauthorized reply goes to
 * HomeRecommendHideLoading, which calls ActivityStarter.logout. HomeRecommendCallback takes the
 * same steps with the Runnables suffixed 2.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class ShowImgHomeRecommendCallback extends BaseNetworkCallback<HomeRecommendInfo> {
    final ShowImgActivity activity;

    ShowImgHomeRecommendCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        super.onSuccess(call, response);
        HomeRecommendInfo.HomeRecommendDataInfo data = response.body().getData();
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new HomeRecommendSuccessRunnable(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        // No toast or UI change follows an error reply.
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeRecommendInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new HomeRecommendFailToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new HomeRecommendHideLoading(this));
        }
    }
}
