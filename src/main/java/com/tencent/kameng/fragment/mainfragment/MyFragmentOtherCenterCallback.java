/*
 * Handles the profile-center response for MyFragment by posting one Runnable to the activity's UI
 * thread. Data goes to MyFragmentUserInfoUpdater, no network goes to MyFragmentNetworkErrorToast,
 * and an error response goes to MyFragmentLogoutUpdater. The fragment's activity is checked before
 * each post.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.OtherCenterInfo;

class MyFragmentOtherCenterCallback extends BaseNetworkCallback<OtherCenterInfo> {
    final MyFragment fragment;

    MyFragmentOtherCenterCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<OtherCenterInfo> call, retrofit2.Response<OtherCenterInfo> response) {
        super.onSuccess(call, response);
        OtherCenterInfo.OtherCenterDataInfo data = response.body().getData();
        // Null data posts nothing, so centerInfo, the header views and the tabs stay as they were.
        if (data != null && this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentUserInfoUpdater(this, data));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<OtherCenterInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentNetworkErrorToast(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<OtherCenterInfo> call, retrofit2.Response<OtherCenterInfo> response) {
        super.onError(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new MyFragmentLogoutUpdater(this));
        }
    }
}
