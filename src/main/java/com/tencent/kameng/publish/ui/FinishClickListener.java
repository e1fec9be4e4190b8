/*
 * Click handler that closes the media edit screen by finishing its activity, whatever view it is
 * attached to.
 */
package com.tencent.kameng.publish.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MediaEditActivity activity;

    FinishClickListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
