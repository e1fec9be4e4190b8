/*
 * Routes each stage of a comment request (start, success, server error, no network, unauthorized,
 * end) to its own Runnable, which is posted with runOnUiThread so the view work runs on the UI
 * thread. Each hook calls the base implementation first and then posts its Runnable. Success,
 * error and no-network events are dropped when canContentView is null or the activity is
 * finishing. Start, end and unauthorized events check only isFinishing. Every posted Runnable
 * receives this callback and reaches the activity through it.
 */
package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.CommentInfo;

/**
 * 评论对象的结果回调
 */
class CommentRequestCallback extends BaseNetworkCallback<CommentInfo> {

    /**
     * Every Runnable this callback posts reaches the comment screen's views through this field.
     */
    final CommentActivity activity;

    CommentRequestCallback(final CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onSuccess(call, response);
        // Skipping here means no Runnable is posted against a null list view or a screen that is
        // closing.
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        final CommentInfo.CommentDataInfo data = response.body().getData();
        activity.runOnUiThread(new CommentDataUpdater(this, data));
    }

    @Override
    protected void onError(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onError(call, response);
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentNetErrorShower(this));
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<CommentInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadErrorHandler(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onUnauthorized(call, response);
        // Only isFinishing is checked here and in the start and end hooks, so these Runnables can
        // run while canContentView is null.
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingDismisser(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingShower(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingFinisher(this));
    }
}
