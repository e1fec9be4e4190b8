/*
 * Click handler that hands the click straight to PublishActivity.publishPost, with no checks of
 * its own.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final PublishActivity activity;

    PreviewClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishPost();
    }
}
