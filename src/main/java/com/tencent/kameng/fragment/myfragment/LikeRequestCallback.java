/*
 * Receives a page of liked posts and sends each outcome to its own task on the UI thread. Data
 * goes to LikeDataUpdateTask, an error response to LikeErrorViewTask, no network to
 * LikeRequestErrorTask, and an unauthorized reply to LikeLogoutTask.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.LikeInfo;

class LikeRequestCallback extends BaseNetworkCallback<LikeInfo> {
    final MyLikeFragment fragment;

    LikeRequestCallback(MyLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onSuccess(call, response);
        LikeInfo.LikeDataInfo data = response.body().getData();
        // The data task touches the list and the animation view, so it is posted only while both
        // exist and the activity is attached. Null data is still passed on, and there it ends
        // paging.
        if (fragment.getActivity() != null && fragment.canContentView != null && fragment.animationView != null) {
            fragment.getActivity().runOnUiThread(new LikeDataUpdateTask(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onError(call, response);
        // The error task also uses the animation view, but only the list and the activity are
        // checked here.
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeErrorViewTask(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<LikeInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new LikeRequestErrorTask(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<LikeInfo> call, retrofit2.Response<LikeInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked, since the logout task touches no views.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LikeLogoutTask(this));
        }
    }
}
