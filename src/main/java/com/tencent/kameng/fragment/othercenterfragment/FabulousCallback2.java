/*
 * Handles the server reply to a like request from the like list and moves each outcome onto the UI
 * thread through runOnUiThread. A reply with data posts FabulousUpdateRunnable, which redraws the
 * item from the list, position and views stored here. An unauthorized reply posts
 * FabulousFinishRunnable to log out, and a lost network posts FabulousErrorRunnable to show a
 * toast. When the request ends, whatever its outcome, the fragment's likeEnabled flag is set back
 * to true so another like can be sent.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class FabulousCallback2 extends BaseNetworkCallback<FabulousStepInfo> {
    final ImageView fabulousIcon;
    final LikeFragment fragment;
    final ImageView likeIcon;
    final List list;
    final int position;
    final TextView countText;

    /**
     * The first image becomes likeIcon and the second fabulousIcon. likeIcon reaches only the like
     * animation, while fabulousIcon and countText go to both the like and unlike paths.
     */
    FabulousCallback2(LikeFragment likeFragment, List list, int position, ImageView fabulous1, ImageView fabulous2, TextView textView) {
        this.fragment = likeFragment;
        this.list = list;
        this.position = position;
        this.likeIcon = fabulous1;
        this.fabulousIcon = fabulous2;
        this.countText = textView;
    }

    @Override
    protected void onSuccess(Call<FabulousStepInfo> call, Response<FabulousStepInfo> res) {
        super.onSuccess(call, res);
        FabulousStepInfo.FabulousStepData data = res.body().getData();
        if (this.fragment.getActivity() != null && data != null) {
            this.fragment.getActivity().runOnUiThread(new FabulousUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onError(Call<FabulousStepInfo> call, Response<FabulousStepInfo> res) {
        super.onError(call, res);
    }

    @Override
    protected void onUnauthorized(Call<FabulousStepInfo> call, Response<FabulousStepInfo> res) {
        super.onUnauthorized(call, res);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FabulousFinishRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<FabulousStepInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FabulousErrorRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        this.fragment.likeEnabled = true;
    }
}
