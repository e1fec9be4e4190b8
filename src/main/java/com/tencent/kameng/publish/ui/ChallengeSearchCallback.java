package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.SearchChallengeInf;

class ChallengeSearchCallback implements d.d_2<SearchChallengeInf> {
    final SearchChallengeActivity activity;

    ChallengeSearchCallback(SearchChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b_2<SearchChallengeInf> call, d.v<SearchChallengeInf> response) {
        if (null != response && null != response.d()
                && null != response.d().getData() && response.c()) {
            activity.challenges = response.d().getData();
            activity.runOnUiThread(new ChallengeListUpdater(this));
        }
    }

    @Override
    public void a(d.b_2<SearchChallengeInf> call, Throwable t) {

    }
}
