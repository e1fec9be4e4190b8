/*
 * Receives the result of a comment-list request and forwards each outcome to the UI thread as a
 * small Runnable: success goes to CommentsDisplayTask, errors to RefreshCompleteTask, lost network
 * to NetworkErrorTask, unauthorized to ActivityHelperTask, and request start and end to
 * ShowLoadingTask and HideLoadingTask. Each handler first calls the base class. It then returns
 * early when the fragment has no activity, because runOnUiThread is reached through that activity.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.FabulousCommentInfo;

// CommentCallback calls back the comment list and displays the list to the screen
class CommentCallback extends BaseNetworkCallback<FabulousCommentInfo> {
    /**
     * Fragment whose views and paging fields the queued tasks read and update.
     */
    final CommentFragment fragment;

    CommentCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(retrofit2.Call<FabulousCommentInfo> troubleCall, retrofit2.Response<FabulousCommentInfo> response) {
        super.onSuccess(troubleCall, response);
        // Data may be null here; CommentsDisplayTask checks for null data itself.
        FabulousCommentInfo.FabulousDataCommentInfo data = response.body().getData();
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new CommentsDisplayTask(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<FabulousCommentInfo> troubleCall, retrofit2.Response<FabulousCommentInfo> response) {
        super.onError(troubleCall, response);
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new RefreshCompleteTask(this));
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<FabulousCommentInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new NetworkErrorTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<FabulousCommentInfo> troubleCall, retrofit2.Response<FabulousCommentInfo> response) {
        super.onUnauthorized(troubleCall, response);
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new ActivityHelperTask(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new ShowLoadingTask(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new HideLoadingTask(this));
    }
}
