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
    protected void onSuccess(d.b_2<MessageChallengeInfo> call, d.v<MessageChallengeInfo> response) {
        super.onSuccess(call, response);
        final MessageChallengeInfo.MessageChallengeDataInfo info = response.d().getData();
        activity.runOnUiThread(new FollowDataRunnable(this, info));
    }

    @Override
    protected void onServerError(d.b_2<MessageChallengeInfo> call, d.v<MessageChallengeInfo> response) {
        super.onServerError(call, response);
        activity.runOnUiThread(new FollowServerErrorRunnable(this));
    }


    @Override
    protected void onFailure(d.b_2<MessageChallengeInfo> call, Throwable t) {
        super.onFailure(call, t);
        activity.runOnUiThread(new FollowNetworkErrorRunnable(this));
    }

    @Override
    protected void onPostSuccess(d.b_2<MessageChallengeInfo> call, d.v<MessageChallengeInfo> response) {
        super.onPostSuccess(call, response);
        activity.runOnUiThread(new FollowDismissLoadingRunnable(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        activity.runOnUiThread(new FollowShowLoadingRunnable(this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        activity.runOnUiThread(new FollowHideLoadingRunnable(this));
    }
}
