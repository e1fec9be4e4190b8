/*
 * Receives the reply to a like-list page request and moves each outcome onto the UI thread. Data
 * goes to LikeDataRunnable, an error response to LikeCompleteRunnable, a lost network to
 * LikeErrorRunnable and an unauthorized reply to LikeFinishRunnable. Each handler first checks
 * that the fragment still has an activity, so replies arriving after it is detached post nothing.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.LikeInfo;

import retrofit2.Call;
import retrofit2.Response;

class LikeResponseCallback extends BaseNetworkCallback<LikeInfo> {
    final LikeFragment fragment;

    LikeResponseCallback(LikeFragment likeFragment) {
        this.fragment = likeFragment;
    }

    @Override
    protected void onSuccess(Call<LikeInfo> call, Response<LikeInfo> res) {
        super.onSuccess(call, res);
        // Both views are checked before posting because LikeDataRunnable writes to canContentView
        // and animationView.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null && this.fragment.animationView != null) {
            LikeInfo.LikeDataInfo likeDataInfo = res.body().getData();
            this.fragment.getActivity().runOnUiThread(new LikeDataRunnable(this, likeDataInfo));
        }
    }

    @Override
    protected void onError(Call<LikeInfo> call, Response<LikeInfo> res) {
        super.onError(call, res);
        // Only canContentView is checked here, because the posted runnable sets a retry listener
        // on it for every page.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new LikeCompleteRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(Call<LikeInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new LikeErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(Call<LikeInfo> call, Response<LikeInfo> res) {
        super.onUnauthorized(call, res);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new LikeFinishRunnable(this));
        }
    }
}
