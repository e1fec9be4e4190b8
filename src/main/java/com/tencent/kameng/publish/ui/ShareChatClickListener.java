/*
 * Chat-share handler for the share dialog: it shows the expression loading view, then either
 * processes a chosen local file as a GIF or publishes to the "chat" target, and finally closes the
 * dialog.
 */
package com.tencent.kameng.publish.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.kameng.widget.view.LoadingDialog;

class ShareChatClickListener implements View.OnClickListener {

    final PublishActivity activity;
    final Dialog dialog;

    ShareChatClickListener(PublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Skipped entirely while the activity is finishing, so no loader is shown on a closing
        // window and the share dialog is left as it is.
        if (!activity.isFinishing()) {
            activity.progressView = LoadingDialog.newInstance().showExpressionLoading(activity, false);
            if (activity.fileChosen && !TextUtils.isEmpty(activity.chosenFilePath)) {
                activity.processGif(activity.chosenFilePath, true);
            } else {
                activity.publishTo("chat");
            }
            dialog.dismiss();
        }
    }
}
