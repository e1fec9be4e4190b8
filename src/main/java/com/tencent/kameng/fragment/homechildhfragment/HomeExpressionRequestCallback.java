/*
 * Receives the normal-page expression response and posts one UI-thread runnable per outcome.
 * Success hands the data, even when null, to the load-success runnable, which shows the page or
 * turns off further loading. A server error and a missing network each show the first-page error
 * state and install a retry. An unauthorized response logs the user out, and the request end
 * closes the refresh indicator on page one. Every dispatch first checks that the fragment still
 * has an activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeExpressionInfo;

class HomeExpressionRequestCallback extends BaseNetworkCallback<HomeExpressionInfo> {
    final HomeExpressionFragment fragment;

    HomeExpressionRequestCallback(HomeExpressionFragment homeExpressionFragment) {
        this.fragment = homeExpressionFragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeExpressionInfo> call, retrofit2.Response<HomeExpressionInfo> response) {
        super.onSuccess(call, response);
        HomeExpressionInfo.HomeExpressionDataInfo data = response.body().getData();
        // Data is not null-checked here; the success runnable treats null as a final empty page
        // and sets no-more.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null && this.fragment.animationView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionLoadSuccessRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<HomeExpressionInfo> call, retrofit2.Response<HomeExpressionInfo> response) {
        super.onError(call, response);
        // canContentView is required because the error runnable installs its retry listener on it
        // even past page one.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionNetworkErrorRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeExpressionInfo> call, Throwable error) {
        super.onNetworkUnavailable(call, error);
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            // A missing network uses a different runnable from a server error, but both show the
            // same error state.
            this.fragment.getActivity().runOnUiThread(new ExpressionLoadErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeExpressionInfo> call, retrofit2.Response<HomeExpressionInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked, because the logout runnable touches no views.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionActivityRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // The refresh-complete runnable acts only on page one, so later pages end their loading
        // through setNoMore or refreshComplete in the success runnable.
        if (this.fragment.getActivity() != null && this.fragment.canContentView != null) {
            this.fragment.getActivity().runOnUiThread(new ExpressionRefreshCompleteRunnable(this));
        }
    }
}
