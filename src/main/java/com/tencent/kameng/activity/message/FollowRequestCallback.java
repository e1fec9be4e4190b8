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
        final MessageChallengeInfo.MessageChallengeDataInfo info = response.body().getData();
        activity.runOnUiThread(new FollowDataRunnable(this, info));
    }

    @Override
    protected void onServerError(retrofit2.Call<MessageChallengeInfo> call, retrofit2.Response<MessageChallengeInfo> response) {
        super.onServerError(call, response);
        activity.runOnUiThread(new FollowServerErrorRunnable(this));
    }


    @Override
    protected void onFailure(retrofit2.Call<MessageChallengeInfo> call, Throwable t) {
        super.onFailure(call, t);
        activity.runOnUiThread(new FollowNetworkErrorRunnable(this));
    }

    @Override
    protected void onPostSuccess(retrofit2.Call<MessageChallengeInfo> call, retrofit2.Response<MessageChallengeInfo> response) {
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
