package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.ApiCallback;
import com.tencent.kameng.bean.OtherCenterInfo;

class MyFragmentOtherCenterCallback extends ApiCallback<OtherCenterInfo> {
    final MyFragment fragment;

    MyFragmentOtherCenterCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<OtherCenterInfo> call, retrofit2.Response<OtherCenterInfo> response) {
        super.onSuccess(call, response);
        OtherCenterInfo.OtherCenterDataInfo data = response.body().getData();
        if (data != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentUserInfoUpdater(this, data));
        }
    }

    @Override
    protected void onResponse(retrofit2.Call<OtherCenterInfo> call, retrofit2.Response<OtherCenterInfo> response) {
        super.onResponse(call, response);
    }

    @Override
    protected void onFailure(retrofit2.Call<OtherCenterInfo> call, Throwable throwable) {
        super.onFailure(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentNetworkErrorToast(this));
        }
    }

    @Override
    protected void onBizError(retrofit2.Call<OtherCenterInfo> call, retrofit2.Response<OtherCenterInfo> response) {
        super.onBizError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentLogoutUpdater(this));
        }
    }
}
