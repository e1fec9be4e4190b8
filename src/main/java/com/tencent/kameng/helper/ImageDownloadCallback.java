/*
 * Receives download results and progress from a PublishCallback source and moves each event onto
 * the UI thread as a small Runnable: DownloadSuccessTask, DownloadFailedTask or
 * DownloadProgressTask. The context must be an Activity because of the runOnUiThread cast. The
 * other fields are carried for the success share and for the progress bar.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Context;

import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;

final class ImageDownloadCallback implements PublishCallback {

    final Context context;
    final String title;
    final String content;
    final int shareType;
    final String link;
    final CustomCircleProgressBar progressBar;

    ImageDownloadCallback(Context context, String title, String content, int shareType, String link,
                          CustomCircleProgressBar progressBar) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.shareType = shareType;
        this.link = link;
        this.progressBar = progressBar;
    }

    @Override
    public void onResult(MediaItem mediaItem) {
        // A null MediaItem is treated as a failed download.
        if (mediaItem == null) {
            ((Activity) context).runOnUiThread(new DownloadFailedTask(this));
        } else {
            ((Activity) context).runOnUiThread(new DownloadSuccessTask(this, mediaItem));
        }
    }

    @Override
    public void onProgress(int current) {
        ((Activity) context).runOnUiThread(new DownloadProgressTask(this, current));
    }
}
