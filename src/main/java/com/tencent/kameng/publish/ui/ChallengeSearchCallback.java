/*
 * Receives the challenge search response, stores its data on the activity and hands the list
 * update to ChallengeListUpdater on the UI thread.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.SearchChallengeInf;

class ChallengeSearchCallback implements retrofit2.Callback<SearchChallengeInf> {
    final SearchChallengeActivity activity;

    ChallengeSearchCallback(SearchChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<SearchChallengeInf> call, retrofit2.Response<SearchChallengeInf> response) {
        // Response, body and data must all be non-null and the call successful; otherwise
        // activity.challenges keeps its previous value and nothing is redrawn.
        if (null != response && null != response.body()
                && null != response.body().getData() && response.isSuccessful()) {
            activity.challenges = response.body().getData();
            activity.runOnUiThread(new ChallengeListUpdater(this));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SearchChallengeInf> call, Throwable t) {

    }
}
