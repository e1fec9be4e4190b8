package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.CommentInfo;

/**
 * 评论对象的结果回调
 */
class CommentRequestCallback extends BaseNetworkCallback<CommentInfo> {

    final CommentActivity activity;

    CommentRequestCallback(final CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onSuccess(call, response);
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        final CommentInfo.CommentDataInfo data = response.body().getData();
        activity.runOnUiThread(new CommentDataUpdater(this, data));
    }

    @Override
    protected void onServerError(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onServerError(call, response);
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentNetErrorShower(this));
    }

    @Override
    protected void onFailure(retrofit2.Call<CommentInfo> call, Throwable t) {
        super.onFailure(call, t);
        if (activity.canContentView == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadErrorHandler(this));
    }

    @Override
    protected void onPostSuccess(retrofit2.Call<CommentInfo> call, retrofit2.Response<CommentInfo> response) {
        super.onPostSuccess(call, response);
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingDismisser(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingShower(this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new CommentLoadingFinisher(this));
    }
}
