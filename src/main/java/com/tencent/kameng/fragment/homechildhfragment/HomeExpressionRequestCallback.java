package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionInfo;

class HomeExpressionRequestCallback extends BaseNetworkCallback<HomeExpressionInfo> {
    final HomeExpressionFragment fragment;

    HomeExpressionRequestCallback(HomeExpressionFragment homeExpressionFragment) {
        this.fragment = homeExpressionFragment;
    }

    @Override
    protected void onSuccess(d.b_2<HomeExpressionInfo> call, d.v<HomeExpressionInfo> response) {
        super.onSuccess(call, response);
        HomeExpressionInfo.HomeExpressionDataInfo data = response.d().getData();
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null && this.fragment.animationView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionLoadSuccessRunnable(this, data));
        }
    }

    @Override
    protected void onResponseError(d.b_2<HomeExpressionInfo> call, d.v<HomeExpressionInfo> response) {
        super.onResponseError(call, response);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionNetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onFailure(d.b_2<HomeExpressionInfo> call, Throwable error) {
        super.onFailure(call, error);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionLoadErrorRunnable(this));
        }
    }

    @Override
    protected void onLoginExpired(d.b_2<HomeExpressionInfo> call, d.v<HomeExpressionInfo> response) {
        super.onLoginExpired(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionActivityRunnable(this));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionRefreshCompleteRunnable(this));
        }
    }
}
