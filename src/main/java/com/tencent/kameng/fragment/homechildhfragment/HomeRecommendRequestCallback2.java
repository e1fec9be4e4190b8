package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.HomeRecommendInfo;

class HomeRecommendRequestCallback2 extends BaseNetworkCallback<HomeRecommendInfo> {
    final HomeConcernFragment fragment;

    HomeRecommendRequestCallback2(HomeConcernFragment homeConcernFragment) {
        fragment = homeConcernFragment;
    }

    @Override
    protected void onSuccess(d.b_2<HomeRecommendInfo> bVar, d.v<HomeRecommendInfo> vVar) {
        super.onSuccess(bVar, vVar);
        HomeRecommendInfo.HomeRecommendDataInfo recommendDataInfo = vVar.d().getData();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new HomeRecommendDataTask(this, recommendDataInfo));
        }
    }

    @Override
    protected void onFailed(d.b_2<HomeRecommendInfo> bVar, d.v<HomeRecommendInfo> vVar) {
        super.onFailed(bVar, vVar);
        fragment.getActivity().runOnUiThread(new HomeRecommendErrorTask(this));
    }

    @Override
    protected void onError(d.b_2<HomeRecommendInfo> bVar, Throwable th) {
        super.onError(bVar, th);
        fragment.getActivity().runOnUiThread(new HomeRecommendErrorFallbackTask(this));
    }

    @Override
    protected void onTokenExpired(d.b_2<HomeRecommendInfo> bVar, d.v<HomeRecommendInfo> vVar) {
        super.onTokenExpired(bVar, vVar);
        fragment.getActivity().runOnUiThread(new HomeRecommendLoginRedirectTask(this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        fragment.getActivity().runOnUiThread(new HomeRefreshTask(this));
    }
}
