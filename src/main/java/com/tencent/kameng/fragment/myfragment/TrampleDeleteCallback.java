/*
 * Handles the reply to deleting a work at a given position. Each outcome becomes a task on the UI
 * thread, posted only while the fragment has an activity. A success whose message is success
 * removes the row, an error response shows a delete-failed toast, no network shows a network
 * toast, and an unauthorized reply logs out.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.TrampleInfo;

class TrampleDeleteCallback extends BaseNetworkCallback<TrampleInfo> {
    final int position;
    final MyWorksFragment fragment;

    TrampleDeleteCallback(MyWorksFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onSuccess(call, response);
        // A success reply with any other message leaves the list unchanged and shows nothing.
        if ("success".equals(response.body().getMessage()) && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TrampleDeleteRefreshTask(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TrampleDeleteFailToast(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<TrampleInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TrampleNetErrorToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<TrampleInfo> call, retrofit2.Response<TrampleInfo> response) {
        super.onUnauthorized(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new TrampleLoginPrompt(this));
        }
    }
}
