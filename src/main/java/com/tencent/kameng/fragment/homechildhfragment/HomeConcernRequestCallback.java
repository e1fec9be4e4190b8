package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.NoConcernInfo;

class HomeConcernRequestCallback extends BaseNetworkCallback<NoConcernInfo> {
    final HomeConcernFragment fragment;

    HomeConcernRequestCallback(HomeConcernFragment homeConcernFragment) {
        this.fragment = homeConcernFragment;
    }

    @Override
    protected void onSuccess(d.b_2<NoConcernInfo> call, d.v<NoConcernInfo> response) {
        super.onSuccess(call, response);
        NoConcernInfo.NoConcernDataInfo data = response.d().getData();
        if (data != null) {
            this.fragment.getActivity().runOnUiThread(new NoConcernLoadTask(this, data));
        }
    }

    @Override
    protected void onResponseError(d.b_2<NoConcernInfo> call, d.v<NoConcernInfo> response) {
        super.onResponseError(call, response);
    }

    @Override
    protected void onFailure(d.b_2<NoConcernInfo> call, Throwable error) {
        super.onFailure(call, error);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        this.fragment.getActivity().runOnUiThread(new RefreshCompleteTask(this));
    }
}
