/*
 * Receives the result of one topic search request for a given keyword and page, and moves each
 * outcome onto the UI thread as its own Runnable. Success passes the data to
 * SearchTopicUpdateRunnable. onError goes to SearchTopicFailureRunnable and a missing network to
 * SearchTopicErrorRunnable, whose reload listeners resend the same search. An unauthorized reply
 * passes the activity to ActivityStarter.logout, and request end finishes pull-to-refresh on page
 * 1 through SearchTopicRefreshRunnable.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearcheTopicInfo;

class SearchTopicCallback extends BaseNetworkCallback<SearcheTopicInfo> {
    final SearchTopicFragment fragment;
    final int page;
    /**
     * keyword and page are read back by the reload listeners to repeat this exact request, and
     * page decides whether page-1 handling applies.
     */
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
        // The runnable is posted only while the list view exists and the fragment has an activity,
        // because it edits canContentView and needs the activity's UI thread.
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<SearcheTopicInfo> call, retrofit2.Response<SearcheTopicInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicFailureRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<SearcheTopicInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<SearcheTopicInfo> call, retrofit2.Response<SearcheTopicInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is required here, because the posted runnable uses no fragment view.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicHideLoadingRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchTopicRefreshRunnable(this));
        }
    }
}
