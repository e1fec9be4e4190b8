/*
 * UI-thread task that fills the progress view, dismisses the loading dialog and then shows the
 * success dialog on the publish activity.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.view.LoadingDialog;

class UploadSuccessRunnable implements Runnable {

    final PublishActivity activity;

    UploadSuccessRunnable(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setProgress(100, 100);
        LoadingDialog.newInstance().dismiss2();
        LoadingDialog.newInstance().showSuccess(activity, false);
    }
}
