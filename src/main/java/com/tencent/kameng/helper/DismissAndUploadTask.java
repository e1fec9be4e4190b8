/*
 * Runs on the UI thread when the GifCallback reports failure. It closes the loading dialog, then
 * shares the original media item, using the share type, context and tags held by the callback's
 * host.
 */
package com.tencent.kameng.helper;

import android.net.Uri;

import com.tencent.kameng.widget.view.LoadingDialog;

import java.io.File;

class DismissAndUploadTask implements Runnable {

    final UploadCallback callback;

    DismissAndUploadTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        ShareHelper
                .dispatchShare(callback.host.shareType, new File(Uri.parse(callback.result.getPath()).getPath()),
                        callback.host.context, callback.host.tags);
    }
}
