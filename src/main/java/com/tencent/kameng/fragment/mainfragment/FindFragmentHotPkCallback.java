/*
 * Receives one page of hot challenges and posts FindFragmentHotPkUpdater on the UI thread with its
 * data. That data may be null, and the updater makes the null and size checks.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HotPkInfo;

class FindFragmentHotPkCallback extends BaseNetworkCallback<HotPkInfo> {
    final FindFragment fragment;

    FindFragmentHotPkCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HotPkInfo> call, retrofit2.Response<HotPkInfo> response) {
        super.onSuccess(call, response);
        HotPkInfo.HotPkDataInfo data = response.body().getData();
        // The post is skipped while canContentView is null, because the updater calls methods on
        // it.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new FindFragmentHotPkUpdater(this, data));
        }

    }
}
