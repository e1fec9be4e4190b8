/*
 * Receives GIF-making results for the publish screen and then shares a GIF to WeChat: the produced
 * file on success, or the source path on failure. Each outcome first posts a UI-thread runnable
 * that dismisses the loading dialog. Progress is drawn onto the activity's progress view.
 */
package com.tencent.kameng.publish.ui;

import java.io.File;

import com.tencent.kameng.publish.gif.GifMakerTask;
import com.tencent.kameng.publish.image.ShareHelper;

class FileUploadListener implements GifMakerTask.GifCallback {

    final PublishActivity activity;
    final String path;
    final boolean overwrite;

    FileUploadListener(PublishActivity activity, String path, boolean overwrite) {
        this.activity = activity;
        this.path = path;
        this.overwrite = overwrite;
    }

    @Override
    public void onSuccess(String s) {
        activity.runOnUiThread(new DismissLoadingRunnable(this));
        ShareHelper.shareGifToWechat(new File(s));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new DismissLoadingFailRunnable(this));
        ShareHelper.shareGifToWechat(new File(path));
    }

    @Override
    public void onProgress(int progress) {
        if (overwrite) {
            activity.progressView.setProgress(progress, 100);
        } else {
            // Maps 0–100 into the last tenth of the bar, e.g. progress 50 gives (int) 5.0 + 90 =
            // 95; overwrite mode shows the raw value instead.
            activity.progressView.setProgress((int) (progress * 0.1) + 90, 100);
        }
    }
}
