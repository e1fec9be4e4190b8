/*
 * Click handler that opens the challenge search screen with null for both extra arguments, then
 * overrides the transition with the dialog_in and dialog_out animations right after the start.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.AppResources;

class SearchChallengeClickListener implements View.OnClickListener {

    final PublishActivity activity;

    SearchChallengeClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchChallengeActivity.startIntent(activity, null, null);
        activity.overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
    }
}
