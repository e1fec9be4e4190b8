package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

import retrofit2.Call;
import retrofit2.Response;

class WorksResponseCallback extends BaseNetworkCallback<WorkInfo> {
    final WorksFragment fragment;

    WorksResponseCallback(WorksFragment worksFragment) {
        this.fragment = worksFragment;
    }

    @Override
    protected void onSuccess(Call<WorkInfo> call, Response<WorkInfo> res) {
        super.onSuccess(call, res);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null && this.fragment.animationView != null) {
            WorkInfo.WorkDataInfo info = res.body().getData();
            this.fragment.getActivity().runOnUiThread(new WorksDataRunnable(this, info));
        }
    }

    @Override
    protected void onResponseError(Call<WorkInfo> call, Response<WorkInfo> res) {
        super.onResponseError(call, res);
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new WorksCompleteRunnable(this));
        }
    }

    @Override
    protected void onError(Call<WorkInfo> call, Throwable t) {
        super.onError(call, t);
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new WorksErrorRunnable(this));
        }
    }

    @Override
    protected void onLoginExpired(Call<WorkInfo> call, Response<WorkInfo> res) {
        super.onLoginExpired(call, res);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ActivityLaunchRunnable(this));
        }
    }
}
