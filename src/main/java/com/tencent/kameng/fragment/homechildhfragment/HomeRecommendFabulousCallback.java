/*
 * Carries one like request on the recommend feed. It captures the item list, the item's position
 * and the like, dislike and count views, so the result can be drawn onto the same row later.
 * Success with data, while the fragment is visible, posts the state runnable. A missing network
 * shows a tip, an unauthorized response logs the user out, and a server error does nothing beyond
 * the base class. The request end reopens the fragment's canLike flag.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousStepInfo;

import java.util.List;

class HomeRecommendFabulousCallback extends BaseNetworkCallback<FabulousStepInfo> {
    final TextView countView;
    final ImageView dislikeIcon;
    final HomeRecommendFragment fragment;
    final List items;
    final ImageView likeIcon;
    /**
     * Index into items for the row being liked; it is fixed when the callback is created.
     */
    final int position;

    HomeRecommendFabulousCallback(HomeRecommendFragment homeRecommendFragment, List items, int position, ImageView likeIcon, ImageView dislikeIcon, TextView countView) {
        this.fragment = homeRecommendFragment;
        this.items = items;
        this.position = position;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.countView = countView;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onSuccess(call, response);
        FabulousStepInfo.FabulousStepData data = response.body().getData();
        // getUserVisibleHint drops the result while the page is off screen, so the captured row
        // views are left unchanged then.
        if (this.fragment.getActivity() != null && data != null && this.fragment.getUserVisibleHint()) {
            this.fragment.getActivity().runOnUiThread(new FabulousStateRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousStepInfo> call, Throwable error) {
        super.onNetworkUnavailable(call, error);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FabulousNetErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousStepInfo> call, retrofit2.Response<FabulousStepInfo> response) {
        super.onUnauthorized(call, response);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FabulousActivityRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // Set directly, without runOnUiThread, unlike the view updates above. It runs for every
        // outcome that reaches the request end, so a failed like still allows the next one.
        this.fragment.canLike = true;
    }
}
