/*
 * Receives the lifecycle events of the challenge-topic request and hands each screen change to
 * ChallengesActivity's main thread as a small Runnable. It shows a loading dialog at start,
 * dismisses it at end, fills the topic header on success and shows a centered network toast when
 * the network is unavailable. Every handler first calls the base callback and then does nothing
 * once the activity is finishing.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ChallengeInfo;

/**
 * 挑战网络回调
 */
class ChallengeCallback extends BaseNetworkCallback<ChallengeInfo> {

    /**
     * Activity whose views the posted tasks update; its runOnUiThread runs a task at once on the
     * main thread, otherwise it queues the task there.
     */
    final ChallengesActivity activity;

    ChallengeCallback(ChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ChallengeInfo> call, retrofit2.Response<ChallengeInfo> response) {
        super.onSuccess(call, response);
        ChallengeInfo.ChallengeDataInfo challengeData = response.body().getData();
        // ShowChallengeTask reads the topic name and the topic user's nickname, so a reply with no
        // data, topic or user is dropped here rather than posted.
        if(challengeData == null
                || challengeData.getTopic() == null
                || challengeData.getTopic().getUser() == null
                ||activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeTask(this, challengeData));
    }

    @Override
    protected void onError(retrofit2.Call<ChallengeInfo> call, retrofit2.Response<ChallengeInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ChallengeInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeNetErrorTask(this));
    }

    @Override
    protected void onRequestStart() {
        super.onRequestStart();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeLoadingTask(this));
    }

    @Override
    protected void onRequestEnd() {
        super.onRequestEnd();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideChallengeLoadingTask(this));
    }
}
