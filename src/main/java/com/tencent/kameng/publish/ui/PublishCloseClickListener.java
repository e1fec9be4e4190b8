/*
 * Click handler that finishes the publish screen; overridePendingTransition runs right after
 * finish so the exit uses the dialog_in and dialog_out animations.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

import com.tencent.kameng.publish.AppResources;

class PublishCloseClickListener implements View.OnClickListener {

    final PublishActivity activity;

    PublishCloseClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
    }
}
