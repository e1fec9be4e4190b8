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
    protected void onSuccess(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
        super.onSuccess(call, response);
        SearchPostInfo.SearchPostDataInfo data = response.d().getData();
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchPostUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onFailure(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostFailureRunnable(this));
        }
    }

    @Override
    protected void onError(d.b_2<SearchPostInfo> call, Throwable throwable) {
        super.onError(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostErrorRunnable(this));
        }
    }

    @Override
    protected void onTokenInvalid(d.b_2<SearchPostInfo> call, d.v<SearchPostInfo> response) {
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
