package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class HomeRecommendRequestCallback extends BaseNetworkCallback<HomeRecommendInfo> {
    final HomeRecommendFragment fragment;

    HomeRecommendRequestCallback(HomeRecommendFragment homeRecommendFragment) {
        this.fragment = homeRecommendFragment;
    }

    @Override
    protected void onSuccess(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onSuccess(call, response);
        HomeRecommendInfo.HomeRecommendDataInfo data = response.d().getData();
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null && this.fragment.animationView != null) {
            this.fragment.getActivity().runOnUiThread(new RecommendLoadSuccessRunnable(this, data));
        }
    }

    @Override
    protected void onResponseError(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onResponseError(call, response);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new NetworkErrorRetryTask(this));
        }
    }

    @Override
    protected void onFailure(d.b_2<HomeRecommendInfo> call, Throwable error) {
        super.onFailure(call, error);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new NetworkErrorRetryFallbackTask(this));
        }
    }

    @Override
    protected void onLoginExpired(d.b_2<HomeRecommendInfo> call, d.v<HomeRecommendInfo> response) {
        super.onLoginExpired(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new LoginRedirectTask(this));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new HideLoadingAndRefreshTask(this));
        }
    }
}
