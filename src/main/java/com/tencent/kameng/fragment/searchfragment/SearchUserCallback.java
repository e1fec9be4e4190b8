/*
 * Handles the response to one user search request and routes each outcome to a Runnable on the
 * fragment's UI thread: rows go to SearchResultUpdater, server errors and network failures go to
 * the error-screen Runnables, unauthorized goes to logout, and the end of the request goes to
 * RefreshCompleteRunnable. The page and keyword are captured per request, so those Runnables and
 * their retry listeners repeat exactly this query even after the fragment's static page has moved
 * on.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.SearchUserInfo;

class SearchUserCallback extends BaseNetworkCallback<SearchUserInfo> {
    final SearchUserFragment fragment;
    final int page;
    final String keyword;

    SearchUserCallback(SearchUserFragment fragment, int page, String keyword) {
        this.fragment = fragment;
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    protected void onSuccess(retrofit2.Call<SearchUserInfo> call, retrofit2.Response<SearchUserInfo> response) {
        super.onSuccess(call, response);
        SearchUserInfo.SearchUserDataInfo data = response.body().getData();
        // Skipped once the fragment has no activity or unbind has nulled its list, since the
        // posted Runnables touch the fragment's views.
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new SearchResultUpdater(this, data));
        }
    }

    @Override
    protected void onError(retrofit2.Call<SearchUserInfo> call, retrofit2.Response<SearchUserInfo> response) {
        super.onError(call, response);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new ShowSearchErrorRunnable(this));
        }
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<SearchUserInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new ShowSearchFailureRunnable(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<SearchUserInfo> call, retrofit2.Response<SearchUserInfo> response) {
        super.onUnauthorized(call, response);
        // Only the activity is checked here, because LoginRedirectRunnable touches no view.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new LoginRedirectRunnable(this));
        }
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (fragment.getActivity() != null && fragment.canContentView != null) {
            fragment.getActivity().runOnUiThread(new RefreshCompleteRunnable(this));
        }
    }
}
