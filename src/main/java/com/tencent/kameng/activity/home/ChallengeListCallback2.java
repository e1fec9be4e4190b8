/*
 * Handles the responses for one page of challenge posts. On success it posts a task that adds the
 * page to the activity's list. On network loss it posts a task that registers the activity as the
 * list's network-error listener, and on an unauthorized reply it posts a logout. Each handler
 * stops once the activity is finishing.
 */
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
    protected void onSuccess(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onSuccess(call, response);
        // ShowChallengeListTask uses canContentView without checking it, so a page that arrives
        // while the list view is missing is discarded.
        if(activity.canContentView == null){
            return;
        }
        if(activity.isFinishing()){
            return;
        }
        // No null check here: ShowChallengeListTask treats null data as an empty, final page.
        ChallengeListInfo.ChallengeListDataInfo challengeListData = response.body().getDadta();
        activity.runOnUiThread(new ShowChallengeListTask(this, challengeListData));
    }

    @Override
    protected void onError(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ChallengeListInfo> call, Throwable throwable) {
        super.onNetworkUnavailable(call, throwable);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new SetChallengeListErrorListenerTask(this));
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onUnauthorized(call, response);
        if(activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(new HideChallengeListLoadingTask(this));
    }
}
