package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.WorkInfo;

class WorksRequestCallback extends BaseNetworkCallback<WorkInfo> {
    final MyWorksFragment fragment;

    WorksRequestCallback(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onSuccess(call, response);

        if (fragment.canContentView != null && fragment.getActivity() != null && fragment.animationView != null) {
            WorkInfo.WorkDataInfo info = response.d().getData();
            fragment.getActivity().runOnUiThread(new WorksLoadTask(this, info));
        }
    }


    @Override
    protected void onFailure(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onFailure(call, response);
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ErrorRetryTask(this));
        }
    }

    @Override
    protected void onError(d.b_2<WorkInfo> call, Throwable t) {
        super.onError(call, t);
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onComplete(d.b_2<WorkInfo> call, d.v<WorkInfo> response) {
        super.onComplete(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearLoginRunnable(this));
        }
    }
}
