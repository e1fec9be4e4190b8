package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearcheTopicInfo;

class SearchTopicCallback extends BaseNetworkCallback<SearcheTopicInfo> {
    final SearchTopicFragment fragment;
    final int page;
    final String keyword;

    SearchTopicCallback(SearchTopicFragment fragment, int page, String keyword) {
        this.fragment = fragment;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    protected void onSuccess(d.b_2<SearcheTopicInfo> call, d.v<SearcheTopicInfo> response) {
        super.onSuccess(call, response);
        SearcheTopicInfo.SearchTopicDataInfo data = response.d().getData();
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onFailure(d.b_2<SearcheTopicInfo> call, d.v<SearcheTopicInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicFailureRunnable(this));
        }
    }

    @Override
    protected void onError(d.b_2<SearcheTopicInfo> call, Throwable throwable) {
        super.onError(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicErrorRunnable(this));
        }
    }

    @Override
    protected void onTokenInvalid(d.b_2<SearcheTopicInfo> call, d.v<SearcheTopicInfo> response) {
        super.onTokenInvalid(call, response);
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicHideLoadingRunnable(this));
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicRefreshRunnable(this));
        }
    }
}
