/*
 * Posted to the UI thread by FileUploadListener.onFailure to dismiss the loading dialog before the
 * fallback share to WeChat.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.view.LoadingDialog;

class DismissLoadingFailRunnable implements Runnable {

    final FileUploadListener parent;

    DismissLoadingFailRunnable(FileUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
    }
}
