/*
 * Click handler whose only action is opening the share dialog through
 * PublishActivity.showShareDialog.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PublishActivity activity;

    SubmitClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
