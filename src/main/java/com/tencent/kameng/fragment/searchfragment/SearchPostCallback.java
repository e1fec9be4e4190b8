/*
 * Receives the result of one post search request for a given keyword and page, and moves each
 * outcome onto the UI thread as a separate Runnable that edits the fragment's views. A success
 * hands the response data to SearchPostUpdateRunnable. onError goes to SearchPostFailureRunnable,
 * a missing network goes to SearchPostErrorRunnable, and an unauthorized reply hands the activity
 * to ActivityStarter.logout. At request end, SearchPostRefreshRunnable finishes pull-to-refresh on
 * page 1. The callback's page and keyword travel with these runnables so that their reload
 * listeners can repeat the same search.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearchPostInfo;

class SearchPostCallback extends BaseNetworkCallback<SearchPostInfo> {
    final SearchPostFragment fragment;
    /**
     * page and keyword are kept so the runnables can treat page 1 separately and the reload
     * listeners can resend this exact search.
     */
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
        // The data is read before any activity check; it may be null, and SearchPostUpdateRunnable
        // handles a null value as an empty page.
        SearchPostInfo.SearchPostDataInfo data = response.body().getData();
        // The UI work is skipped when the fragment has no activity or its list view is null,
        // because the posted runnable dereferences canContentView.
        if (fragment.canContentView != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchPostUpdateRunnable(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostFailureRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<SearchPostInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostErrorRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<SearchPostInfo> call, retrofit2.Response<SearchPostInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked here because the runnable posted next uses the activity and
        // touches none of the fragment's views.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new SearchPostHideLoadingRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchPostRefreshRunnable(this));
        }
    }
}
