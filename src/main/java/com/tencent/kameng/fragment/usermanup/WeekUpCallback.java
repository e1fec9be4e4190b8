package com.tencent.kameng.fragment.usermanup;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.UserUpInfo;

import retrofit2.Response;

import java.util.List;

class WeekUpCallback extends BaseNetworkCallback<UserUpInfo> {
    final WeekUpFragment fragment;

    WeekUpCallback(WeekUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onSuccess(call, response);

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        final List<UserUpInfo.UserDataUpInfo> list = response.body().getData();
        fragment.getActivity().runOnUiThread(new WeekUpSuccessRunnable(WeekUpCallback.this, list));
    }

    @Override
    protected void onResponseError(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onResponseError(call, response);

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpErrorRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onFailure(retrofit2.Call<UserUpInfo> call, Throwable t) {
        super.onFailure(call, t);

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpFailureRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onTokenExpired(retrofit2.Call<UserUpInfo> call, Response<UserUpInfo> response) {
        super.onTokenExpired(call, response);

        if (null == fragment.getActivity()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpFinishRunnable(WeekUpCallback.this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();

        if (null == fragment.getActivity() || null == fragment.canContentView) {
            return;
        }

        fragment.getActivity().runOnUiThread(new WeekUpCompleteRunnable(WeekUpCallback.this));
    }
}
