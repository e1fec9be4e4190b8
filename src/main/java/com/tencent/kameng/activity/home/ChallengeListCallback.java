/*
 * Handles the challenge-list request for ShowImgActivity. Each outcome that touches the screen is
 * handed to a Runnable posted with runOnUiThread, and nothing is posted once the activity is
 * finishing. Success appends the returned posts, and a missing network shows a toast. An
 * unauthorized reply calls ActivityStarter.logout, and other errors only run the base handling.
 */
package com.tencent.kameng.activity.home;

import com.tencent.base.network.BaseNetworkCallback;
import com.tencent.kameng.bean.ChallengeListInfo;

class ChallengeListCallback extends BaseNetworkCallback<ChallengeListInfo> {
    final ShowImgActivity activity;

    ChallengeListCallback(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onSuccess(call, response);
        ChallengeListInfo.ChallengeListDataInfo dadta = response.body().getDadta();
        // Checked here, in the network callback, so that no Runnable is queued for an activity
        // that is closing.
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new ChallengeListSuccessRunnable(this, dadta));
    }

    @Override
    protected void onError(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onError(call, response);
    }

    @Override
    protected void onNetworkUnavailable(retrofit2.Call<ChallengeListInfo> call, Throwable t) {
        super.onNetworkUnavailable(call, t);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ChallengeListFailToast(this));
        }
    }

    @Override
    protected void onUnauthorized(retrofit2.Call<ChallengeListInfo> call, retrofit2.Response<ChallengeListInfo> response) {
        super.onUnauthorized(call, response);
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new ChallengeListHideLoading(this));
        }
    }
}
