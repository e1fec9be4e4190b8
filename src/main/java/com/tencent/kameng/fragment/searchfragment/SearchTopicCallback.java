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
    protected void onSuccess(retrofit2.Call<SearcheTopicInfo> call, retrofit2.Response<SearcheTopicInfo> response) {
        super.onSuccess(call, response);
        SearcheTopicInfo.SearchTopicDataInfo data = response.body().getData();
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onFailure(retrofit2.Call<SearcheTopicInfo> call, retrofit2.Response<SearcheTopicInfo> response) {
        super.onFailure(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicFailureRunnable(this));
        }
    }

    @Override
    protected void onError(retrofit2.Call<SearcheTopicInfo> call, Throwable throwable) {
        super.onError(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicErrorRunnable(this));
        }
    }

    @Override
    protected void onTokenInvalid(retrofit2.Call<SearcheTopicInfo> call, retrofit2.Response<SearcheTopicInfo> response) {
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
