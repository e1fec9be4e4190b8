/*
 * QQ-share handler: with a chosen file it shares that file to QQ directly and dismisses the
 * loading view at once; otherwise it publishes to the "qq" target and leaves the loader up for
 * that flow.
 */
package com.tencent.kameng.publish.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import com.tencent.kameng.publish.image.ShareHelper;
import com.tencent.kameng.widget.view.LoadingDialog;

class ShareQqClickListener implements View.OnClickListener {

    final PublishActivity activity;
    final Dialog dialog;

    ShareQqClickListener(PublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing()) {
            // Shown before the branch, so on the direct-share path the loader is shown and
            // dismissed within the same click.
            activity.progressView = LoadingDialog.newInstance().showExpressionLoading(activity, false);
            if (activity.fileChosen && !TextUtils.isEmpty(activity.chosenFilePath)) {
                File file = new File(activity.chosenFilePath);
                ShareHelper.shareImageToQq(activity, file);
                LoadingDialog.newInstance().dismiss2();
            } else {
                activity.publishTo("qq");
            }
            dialog.dismiss();
        }
    }
}
