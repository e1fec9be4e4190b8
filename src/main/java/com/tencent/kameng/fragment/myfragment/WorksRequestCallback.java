/*
 * Receives a page of the user's works and sends each outcome to a task on the UI thread. Data goes
 * to WorksLoadTask, an error response to ErrorRetryTask, no network to NetworkErrorRunnable, and
 * an unauthorized reply to ClearLoginRunnable.
 */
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

        // The data task is posted only while the list view, the animation view and the activity
        // all exist. Otherwise the page is dropped.
        if (fragment.canContentView != null && fragment.getActivity() != null && fragment.animationView != null) {
            WorkInfo.WorkDataInfo info = response.body().getData();
            fragment.getActivity().runOnUiThread(new WorksLoadTask(this, info));
        }
    }


    @Override
    protected void onError(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onError(call, response);
        // Error tasks need the list view and the activity, but not the animation view.
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ErrorRetryTask(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<WorkInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<WorkInfo> call, retrofit2.Response<WorkInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked before posting the login-clearing task.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ClearLoginRunnable(this));
        }
    }
}
