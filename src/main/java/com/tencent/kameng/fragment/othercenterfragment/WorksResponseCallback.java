/*
 * Receives the reply to a works-list page request and moves each outcome onto the UI thread. Data
 * goes to WorksDataRunnable, an error response to WorksCompleteRunnable, a lost network to
 * WorksErrorRunnable and an unauthorized reply to ActivityLaunchRunnable. Each handler first
 * checks that the fragment still has an activity, so replies arriving after it is detached post
 * nothing.
 */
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
        // Both views are checked before posting because WorksDataRunnable writes to canContentView
        // and animationView.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null && this.fragment.animationView != null) {
            WorkInfo.WorkDataInfo info = res.body().getData();
            this.fragment.getActivity().runOnUiThread(new WorksDataRunnable(this, info));
        }
    }

    @Override
    protected void onError(Call<WorkInfo> call, Response<WorkInfo> res) {
        super.onError(call, res);
        // Only canContentView is checked here, because the posted runnable sets a retry listener
        // on it for every page.
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new WorksCompleteRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<WorkInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new WorksErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(Call<WorkInfo> call, Response<WorkInfo> res) {
        super.onUnauthorized(call, res);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ActivityLaunchRunnable(this));
        }
    }
}
