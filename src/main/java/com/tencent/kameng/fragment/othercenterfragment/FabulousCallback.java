/*
 * Handles the reply to a like or unlike request sent by WorksFragment.requestLike. It keeps the
 * list, the position and the row views that the result must update. Each UI change is posted to
 * the fragment's activity with runOnUiThread, and is skipped when the fragment has no activity. A
 * successful body goes to FabulousStateRunnable, a missing network to NetworkErrorRunnable, and an
 * unauthorized reply to ShowTipRunnable. onRequestEnd reopens the fragment's likeEnabled gate.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

class FabulousCallback extends BaseNetworkCallback<FabulousStepInfo> {
    /**
     * These hold the liked item's list and zero-based index, plus the row views to update.
     * secondImage receives the view that WorksFragment keeps as two.
     */
    final List items;
    final int position;
    final ImageView likeImage;
    final ImageView secondImage;
    final TextView likeNum;
    final WorksFragment fragment;
    FabulousCallback(WorksFragment fragment, List items, int position, ImageView likeImage, ImageView secondImage, TextView likeNum) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
        this.likeImage = likeImage;
        this.secondImage = secondImage;
        this.likeNum = likeNum;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        FabulousStepInfo.FabulousStepData stateData = response.body().getData();
        // No UI work happens when the fragment is detached or the body has no data.
        if (fragment.getActivity() != null && stateData != null) {
            fragment.getActivity().runOnUiThread(new FabulousStateRunnable(this, stateData));
        }
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new NetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShowTipRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // requestLike cleared this flag before enqueueing. Without setting it back here, the tap
        // and refresh handlers would skip every later like request.
        fragment.likeEnabled = true;
    }
}
