/*
 * Runs on the UI thread after GifCallback success. It closes the loading dialog and shares the
 * file at the returned path, which is used as a plain file path without Uri parsing, with the
 * host's share type, context and tags.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.widget.view.LoadingDialog;

import java.io.File;

class UploadLocalFileTask implements Runnable {

    final UploadCallback callback;
    final String path;

    UploadLocalFileTask(UploadCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        ShareHelper.dispatchShare(callback.host.shareType, new File(path), callback.host.context,
                callback.host.tags);
    }
}
