/*
 * Closes the challenge search screen without a result, using the dialog animations.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.AppResources;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchChallengeActivity activity;

    SearchCloseClickListener(SearchChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // overridePendingTransition only applies when called right after finish, so these two
        // calls must stay together and in this order.
        activity.overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
    }
}
