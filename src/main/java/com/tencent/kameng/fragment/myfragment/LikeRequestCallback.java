package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.LikeInfo;

class LikeRequestCallback extends BaseNetworkCallback<LikeInfo> {
    final MyLikeFragment fragment;

    LikeRequestCallback(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(d.b_2<LikeInfo> call, d.v<LikeInfo> response) {
        super.onSuccess(call, response);
        LikeInfo.LikeDataInfo data = response.d().getData();
        if (fragment.getActivity() != null && fragment.canContentView != null && fragment.animationView != null) {
            fragment.getActivity().runOnUiThread(new LikeDataUpdateTask(this, data));
        }
    }

    @Override
    protected void onFailure(d.b_2<LikeInfo> call, d.v<LikeInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeErrorViewTask(this));
        }
    }

    @Override
    protected void onError(d.b_2<LikeInfo> call, Throwable t) {
        super.onError(call, t);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeRequestErrorTask(this));
        }
    }

    @Override
    protected void onComplete(d.b_2<LikeInfo> call, d.v<LikeInfo> response) {
        super.onComplete(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeLogoutTask(this));
        }
    }
}
