/*
 * Posted to the UI thread by FileUploadListener.onSuccess to dismiss the loading dialog while the
 * generated GIF is shared.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.widget.view.LoadingDialog;

class DismissLoadingRunnable implements Runnable {

    final FileUploadListener parent;

    DismissLoadingRunnable(FileUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
    }
}
