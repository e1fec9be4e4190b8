package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.LikeInfo;

class LikeRequestCallback extends BaseNetworkCallback<LikeInfo> {
    final MyLikeFragment fragment;

    LikeRequestCallback(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onSuccess(call, response);
        LikeInfo.LikeDataInfo data = response.body().getData();
        if (fragment.getActivity() != null && fragment.canContentView != null && fragment.animationView != null) {
            fragment.getActivity().runOnUiThread(new LikeDataUpdateTask(this, data));
        }
    }

    @Override
    protected void onFailure(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeErrorViewTask(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<LikeInfo> call, Throwable t) {
        super.onError(call, t);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeRequestErrorTask(this));
        }
    }

    @Override
    protected void onComplete(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onComplete(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeLogoutTask(this));
        }
    }
}
