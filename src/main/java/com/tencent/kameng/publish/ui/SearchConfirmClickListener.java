/*
 * Finishes the challenge search screen with result code 1 and topic_id and topic_name extras, then
 * plays the dialog animations.
 */
package com.tencent.kameng.publish.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.kameng.publish.AppResources;

class SearchConfirmClickListener implements View.OnClickListener {
    final SearchChallengeActivity activity;

    SearchConfirmClickListener(SearchChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("topic_id", "");
        intent.putExtra("topic_name", "");
        // Code 1 is not Activity.RESULT_OK (-1), so the caller must compare against 1 to accept
        // this result.
        activity.setResult(1, intent);
        activity.finish();
        activity.overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
    }
}
