package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearchPostInfo;

class SearchPostCallback extends BaseNetworkCallback<SearchPostInfo> {
    final SearchPostFragment fragment;
    final int page;
    final String keyword;

    SearchPostCallback(SearchPostFragment fragment, int page, String keyword) {
        this.fragment = fragment;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    protected void onSuccess(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onSuccess(call, response);
        SearchPostInfo.SearchPostDataInfo data = response.body().getData();
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchPostUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onFailure(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostFailureRunnable(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<SearchPostInfo> call, Throwable throwable) {
        super.onError(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostErrorRunnable(this));
        }
    }

    @Override
    protected void onTokenInvalid(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onTokenInvalid(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchPostHideLoadingRunnable(this));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostRefreshRunnable(this));
        }
    }
}
