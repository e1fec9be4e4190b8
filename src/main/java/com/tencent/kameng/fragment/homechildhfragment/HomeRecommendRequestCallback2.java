/*
 * Callback for the concern fragment's post feed request. Each outcome is turned into a Runnable
 * for the UI thread: data goes to HomeRecommendDataTask, an error reply to HomeRecommendErrorTask,
 * a missing network to HomeRecommendErrorFallbackTask and an unauthorized reply to a logout task.
 * When the request ends, HomeRefreshTask is posted as well.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class HomeRecommendRequestCallback2 extends BaseNetworkCallback<HomeRecommendInfo> {
    final HomeConcernFragment fragment;

    HomeRecommendRequestCallback2(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<HomeRecommendInfo> bVar, retrofit2.Response<HomeRecommendInfo> vVar) {
        super.onSuccess(bVar, vVar);
        // The data may be null; HomeRecommendDataTask checks it before touching views.
        HomeRecommendInfo.HomeRecommendDataInfo recommendDataInfo = vVar.body().getData();
        // Also requires the list view, because the data task writes to canContentView without
        // checking it.
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new HomeRecommendDataTask(this, recommendDataInfo));
        }
    }

    @Override
    protected void onError(retrofit2.Call<HomeRecommendInfo> bVar, retrofit2.Response<HomeRecommendInfo> vVar) {
        super.onError(bVar, vVar);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HomeRecommendErrorTask(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<HomeRecommendInfo> bVar, Throwable th) {
        super.onNetworkUnavailable(bVar, th);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HomeRecommendErrorFallbackTask(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<HomeRecommendInfo> bVar, retrofit2.Response<HomeRecommendInfo> vVar) {
        super.onUnauthorized(bVar, vVar);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HomeRecommendLoginRedirectTask(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        // Posted only while the fragment still has an activity, like every other outcome.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HomeRefreshTask(this));
        }
    }
}
