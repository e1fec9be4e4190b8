package com.tencent.kameng.fragment.usermanup;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.UserUpInfo;

import retrofit2.Response;

import java.util.List;

class DayUpCallback extends BaseNetworkCallback<UserUpInfo> {
    final DayUpFragment fragment;

    DayUpCallback(DayUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onSuccess(call, response);

        if (null == fragment.canContentView || null == fragment.getActivity()) {
            return;
        }

        final List<UserUpInfo.UserDataUpInfo> list = response.body().getData();
        fragment.getActivity().runOnUiThread(new DayUpSuccessRunnable(DayUpCallback.this, list));
    }

    @Override
    protected void onResponseError(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onResponseError(call, response);

        if (null == fragment.canContentView || null == fragment.getActivity()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new DayUpErrorRunnable(DayUpCallback.this));
    }

    @Override
    protected void onFailure(retrofit2.Call<UserUpInfo> call, Throwable throwable) {
        super.onFailure(call, throwable);

        if (null == fragment.canContentView || null == fragment.getActivity()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new DayUpFailureRunnable(DayUpCallback.this));
    }

    @Override
    protected void onTokenExpired(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onTokenExpired(call, response);

        if (null == fragment.getActivity()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new DayUpFinishRunnable(DayUpCallback.this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        fragment.getActivity().runOnUiThread(new DayUpCompleteRunnable(DayUpCallback.this));
    }
}
