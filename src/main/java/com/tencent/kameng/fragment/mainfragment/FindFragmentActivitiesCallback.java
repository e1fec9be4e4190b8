package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.ApiCallback;
import com.tencent.kameng.bean.ActivitiesInfo;

import java.util.List;

class FindFragmentActivitiesCallback extends ApiCallback<ActivitiesInfo> {
    final FindFragment fragment;

    FindFragmentActivitiesCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(d.b_2<ActivitiesInfo> call, d.v<ActivitiesInfo> response) {
        super.onSuccess(call, response);
        List<ActivitiesInfo.ActivitiesDataInfo> data = response.d().getData();
        if (data != null && this.fragment.getActivity() != null && data.size() > 0) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentActivitiesUpdater(this, data));
        }

    }

    @Override
    protected void onResponse(d.b_2<ActivitiesInfo> call, d.v<ActivitiesInfo> response) {
        super.onResponse(call, response);
    }

    @Override
    protected void onFailure(d.b_2<ActivitiesInfo> call, Throwable throwable) {
        super.onFailure(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentNetworkErrorToast(this));
        }

    }

    @Override
    protected void onBizError(d.b_2<ActivitiesInfo> call, d.v<ActivitiesInfo> response) {
        super.onBizError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentLoginPrompt(this));
        }

    }
}
