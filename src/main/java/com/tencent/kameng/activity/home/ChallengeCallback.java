package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ChallengeInfo;

/**
 * 挑战网络回调
 */
class ChallengeCallback extends BaseNetworkCallback<ChallengeInfo> {

    final ChallengesActivity activity;

    ChallengeCallback(ChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ChallengeInfo> call, retrofit2.Response<ChallengeInfo> response) {
        super.onSuccess(call, response);
        ChallengeInfo.ChallengeDataInfo challengeData = response.body().getData();
        if(challengeData == null
                || challengeData.getTopic() == null
                || challengeData.getTopic().getUser() == null
                ||activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeTask(this, challengeData));
    }

    @Override
    protected void onResponseFailure(retrofit2.Call<ChallengeInfo> call, retrofit2.Response<ChallengeInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(retrofit2.Call<ChallengeInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeNetErrorTask(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new ShowChallengeLoadingTask(this));
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideChallengeLoadingTask(this));
    }
}
