/*
 * Receives the reply to a like request made from the works list. Each handler calls the base class
 * first, then posts a Runnable to the UI thread, but only while the fragment still has an
 * activity. A success with data posts the status update, no network posts a toast, and an
 * unauthorized reply posts the logout. The callback holds the list, the position and the row views
 * of the tapped item, so the posted tasks can redraw that one row.
 */
package com.tencent.kameng.fragment.myfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

class FabulousStepCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final MyWorksFragment fragment;
    /**
     * These are the item list, the adapter index and the row's views for the tapped work.
     * FabulousStatusUpdateTask reads them when it redraws the row.
     */
    final List items;
    final int position;
    final ImageView likeIcon;
    final ImageView dislikeIcon;
    final TextView likeCount;

    FabulousStepCallback(MyWorksFragment fragment, List items, int position, ImageView likeIcon, ImageView dislikeIcon, TextView likeCount) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.likeCount = likeCount;
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        // The fragment's likeEnabled flag turns true as soon as the request begins.
        fragment.likeEnabled = true;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        FabulousStepInfo.FabulousStepData data = response.body().getData();
        // A body without data, or a fragment that has left its activity, leaves the row unchanged.
        if (data != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousStatusUpdateTask(this, data));
        }
    }


    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        // An error response gets only the base handling; no toast or view change follows.
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousNetErrorToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FabulousLoginPrompt(this));
        }
    }
}
