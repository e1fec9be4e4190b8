/*
 * Runnable that closes the singleton upload dialog; PublishCallback.onFailure posts it to the UI
 * thread before it hands the error back to the fragment.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.helper.UploadDialog;

class ClearPublishTask implements Runnable {
    final PublishCallback callback;

    ClearPublishTask(PublishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UploadDialog.getInstance().dismissUploadDialog();
    }
}
