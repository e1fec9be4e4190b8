/*
 * UI-thread task that fills the progress view, dismisses the loading dialog and then shares the
 * given file to QQ from the publish activity.
 */
package com.tencent.kameng.publish.ui;

import java.io.File;

import com.tencent.kameng.publish.image.ShareHelper;
import com.tencent.kameng.widget.view.LoadingDialog;

class UploadFinishRunnable implements Runnable {

    final PublishActivity activity;
    final File file;

    UploadFinishRunnable(PublishActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        activity.progressView.setProgress(100, 100);
        LoadingDialog.newInstance().dismiss2();
        ShareHelper.shareImageToQq(activity, file);
    }
}
