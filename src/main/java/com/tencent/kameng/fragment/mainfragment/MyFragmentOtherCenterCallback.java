package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.ApiCallback;
import com.tencent.kameng.bean.OtherCenterInfo;

class MyFragmentOtherCenterCallback extends ApiCallback<OtherCenterInfo> {
    final MyFragment fragment;

    MyFragmentOtherCenterCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(d.b_2<OtherCenterInfo> call, d.v<OtherCenterInfo> response) {
        super.onSuccess(call, response);
        OtherCenterInfo.OtherCenterDataInfo data = response.d().getData();
        if (data != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentUserInfoUpdater(this, data));
        }
    }

    @Override
    protected void onResponse(d.b_2<OtherCenterInfo> call, d.v<OtherCenterInfo> response) {
        super.onResponse(call, response);
    }

    @Override
    protected void onFailure(d.b_2<OtherCenterInfo> call, Throwable throwable) {
        super.onFailure(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentNetworkErrorToast(this));
        }
    }

    @Override
    protected void onBizError(d.b_2<OtherCenterInfo> call, d.v<OtherCenterInfo> response) {
        super.onBizError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentLogoutUpdater(this));
        }
    }
}
