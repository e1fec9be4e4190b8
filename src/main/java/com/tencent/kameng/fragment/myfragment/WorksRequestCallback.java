package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

class WorksRequestCallback extends BaseNetworkCallback<WorkInfo> {
    final MyWorksFragment fragment;

    WorksRequestCallback(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onSuccess(call, response);

        if (fragment.canContentView != null && fragment.getActivity() != null && fragment.animationView != null) {
            WorkInfo.WorkDataInfo info = response.body().getData();
            fragment.getActivity().runOnUiThread(new WorksLoadTask(this, info));
        }
    }


    @Override
    protected void onFailure(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onFailure(call, response);
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ErrorRetryTask(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<WorkInfo> call, Throwable t) {
        super.onError(call, t);
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onComplete(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onComplete(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearLoginRunnable(this));
        }
    }
}
