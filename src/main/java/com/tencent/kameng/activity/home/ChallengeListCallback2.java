package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ChallengeListInfo;

/**
 * 挑战帖子列表回调
 */
class ChallengeListCallback2 extends BaseNetworkCallback<ChallengeListInfo> {

    final ChallengesActivity activity;

    ChallengeListCallback2(ChallengesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onSuccess(call, response);
        if(activity.canContentView == null){
            return;
        }
        if(activity.isFinishing()){
            return;
        }
        ChallengeListInfo.ChallengeListDataInfo challengeListData = response.d().getDadta();
        activity.runOnUiThread(new ShowChallengeListTask(this, challengeListData));
    }

    @Override
    protected void onResponseFailure(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onResponseFailure(call, response);
    }

    @Override
    protected void onNetworkError(d.b_2<ChallengeListInfo> call, Throwable throwable) {
        super.onNetworkError(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new SetChallengeListErrorListenerTask(this));
    }

    @Override
    protected void onInvalidResponse(d.b_2<ChallengeListInfo> call, d.v<ChallengeListInfo> response) {
        super.onInvalidResponse(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideChallengeListLoadingTask(this));
    }
}
