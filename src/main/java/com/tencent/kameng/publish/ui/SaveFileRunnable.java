/*
 * UI-thread task that dismisses the loading dialog and then shares the image at the stored path to
 * WeChat; the path is wrapped in a File without checking that it exists.
 */
package com.tencent.kameng.publish.ui;

import java.io.File;

import com.tencent.kameng.publish.image.ShareHelper;
import com.tencent.kameng.widget.view.LoadingDialog;

class SaveFileRunnable implements Runnable {

    final PublishActivity activity;
    final String path;

    SaveFileRunnable(PublishActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        ShareHelper.shareImageToWechat(new File(path));
    }
}
