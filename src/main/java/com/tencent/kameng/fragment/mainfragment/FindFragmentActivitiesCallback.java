/*
 * Handles the response to the Find screen's activity-banner request by posting one Runnable to the
 * fragment's activity with runOnUiThread, so every view change happens on the UI thread. A
 * non-empty list goes to FindFragmentActivitiesUpdater. No network goes to
 * FindFragmentNetworkErrorToast. An error response goes to FindFragmentLoginPrompt. Each branch
 * first checks that the fragment still has an activity.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ActivitiesInfo;

import java.util.List;

class FindFragmentActivitiesCallback extends BaseNetworkCallback<ActivitiesInfo> {
    final FindFragment fragment;

    FindFragmentActivitiesCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ActivitiesInfo> call, retrofit2.Response<ActivitiesInfo> response) {
        super.onSuccess(call, response);
        List<ActivitiesInfo.ActivitiesDataInfo> data = response.body().getData();
        // A null or empty list posts nothing, so the banner and the header view stay as they were.
        if (data != null && this.fragment.getActivity() != null && data.size() > 0) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentActivitiesUpdater(this, data));
        }

    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ActivitiesInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentNetworkErrorToast(this));
        }

    }

    @Override
    protected void onError(retrofit2.Call<ActivitiesInfo> call, retrofit2.Response<ActivitiesInfo> response) {
        super.onError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentLoginPrompt(this));
        }

    }
}
