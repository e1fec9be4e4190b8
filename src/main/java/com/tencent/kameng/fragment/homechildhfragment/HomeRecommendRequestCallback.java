/*
 * Receives a page of recommend posts and moves each outcome onto the UI thread. Success posts the
 * load-success runnable, which caches the posts and fills the list from the fragment's pending
 * rows. A server error, a missing network, an unauthorized response and the request end each post
 * their own task. Each dispatch first checks that the fragment still has an activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class HomeRecommendRequestCallback extends BaseNetworkCallback<HomeRecommendInfo> {
    final HomeRecommendFragment fragment;

    HomeRecommendRequestCallback(HomeRecommendFragment homeRecommendFragment) {
        this.fragment = homeRecommendFragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        super.onSuccess(call, response);
        HomeRecommendInfo.HomeRecommendDataInfo data = response.body().getData();
        // Data may be null; the success runnable then only marks that there is no more. The
        // animation view is required because that runnable cancels its animation.
        if (this.fragment.canContentView != null && this.fragment.getActivity() != null && this.fragment.animationView != null) {
            this.fragment.getActivity().runOnUiThread(new RecommendLoadSuccessRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        super.onError(call, response);
        // A server error and a missing network post different task types; both need the list view
        // as well as the activity.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new NetworkErrorRetryTask(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeRecommendInfo> call, Throwable error) {
        super.onNetworkUnavailable(call, error);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new NetworkErrorRetryFallbackTask(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeRecommendInfo> call, retrofit2.Response<HomeRecommendInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked for an unauthorized response.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new LoginRedirectTask(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // The request-end task is posted whatever the outcome, as long as the fragment is attached
        // and the list view exists.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new HideLoadingAndRefreshTask(this));
        }
    }
}
