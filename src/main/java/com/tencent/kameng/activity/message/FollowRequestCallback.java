/*
 * Drives the follow-notification request for FollowActivity. Each hook calls its base
 * implementation and then posts a Runnable through runOnUiThread. Start opens the loading dialog
 * and end closes it. Success applies the page. A server error and a lost network both show the
 * error panel on page 1, or install a retry listener on later pages. Unauthorized hands off to
 * ActivityStarter.logout. No hook here checks isFinishing or a null view before posting.
 */
package com.tencent.kameng.activity.message;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.MessageChallengeInfo;

/**
 * 获取关注信息的结果回调
 */
class FollowRequestCallback extends BaseNetworkCallback<MessageChallengeInfo> {

    final FollowActivity activity;

    FollowRequestCallback(final FollowActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onSuccess(retrofit2.Call<MessageChallengeInfo> call, retrofit2.Response<MessageChallengeInfo> response) {
        super.onSuccess(call, response);
        // The data may be null; FollowDataRunnable treats a null page like an empty one.
        final MessageChallengeInfo.MessageChallengeDataInfo info = response.body().getData();
        activity.runOnUiThread(new FollowDataRunnable(this, info));
    }

    @Override
    protected void onError(retrofit2.Call<MessageChallengeInfo> call, retrofit2.Response<MessageChallengeInfo> response) {
        super.onError(call, response);
        activity.runOnUiThread(new FollowServerErrorRunnable(this));
    }


    @Override
    protected void onNetworkUnavailable(retrofit2.Call<MessageChallengeInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        activity.runOnUiThread(new FollowNetworkErrorRunnable(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<MessageChallengeInfo> call, retrofit2.Response<MessageChallengeInfo> response) {
        super.onUnauthorized(call, response);
        activity.runOnUiThread(new FollowDismissLoadingRunnable(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        activity.runOnUiThread(new FollowShowLoadingRunnable(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        activity.runOnUiThread(new FollowHideLoadingRunnable(this));
    }
}
