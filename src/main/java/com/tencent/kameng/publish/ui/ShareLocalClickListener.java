/*
 * Local-save handler for the share dialog that acts only when the storage permission check passes.
 * A chosen file already saved just shows success; an unsaved chosen file is processed locally;
 * with no chosen file the post is published to the "local" target. Each processing path shows the
 * loading view first.
 */
package com.tencent.kameng.publish.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.widget.view.LoadingDialog;

class ShareLocalClickListener implements View.OnClickListener {

    final PublishActivity activity;
    final Dialog dialog;

    ShareLocalClickListener(PublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the check fails nothing more happens here and the share dialog stays open.
        if (ImageUtils.checkStoragePermission(activity)) {
            if (activity.fileChosen && !TextUtils.isEmpty(activity.chosenFilePath)) {
                if (activity.fileLoaded) {//本地已经保存
                    LoadingDialog.newInstance().showSuccess(activity, false);
                } else {
                    //处理本地文件
                    if (activity.isFinishing()) {
                        // Returning here also skips the dialog dismissal below, so the share
                        // dialog stays open.
                        return;
                    }
                    activity.progressView = LoadingDialog.newInstance().showExpressionLoading(activity, false);
                    activity.handleLocalFile(activity.chosenFilePath);
                }
            } else {
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressView = LoadingDialog.newInstance().showExpressionLoading(activity, false);
                activity.publishTo("local");
            }
            dialog.dismiss();
        }
    }
}
