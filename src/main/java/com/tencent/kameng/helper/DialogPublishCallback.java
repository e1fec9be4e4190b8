/*
 * Receives the result of preparing a sticker image before publishing. Creating it shows a
 * share-loading progress bar, and progress updates drive that bar. The final result is posted to
 * the UI thread as a retry prompt when no media item arrives, or as a jump into the editor when
 * one does. All publish arguments are kept in fields so that the success and retry runnables can
 * reuse them unchanged.
 */
package com.tencent.kameng.helper;

import android.app.Activity;
import android.content.Context;

import com.tencent.kameng.publish.callback.PublishCallback;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.circle.CustomCircleProgressBar;
import com.tencent.kameng.widget.view.LoadingDialog;

final class DialogPublishCallback implements PublishCallback {
    final Context context;
    CustomCircleProgressBar progressBar;
    final String imageUrl;
    final String title;
    final String topicId;
    final int type;
    final String source;
    final String from;
    final String action;
    final String pid;
    final String content;
    final int mode;

    DialogPublishCallback(Context context, String imageUrl, String title, String topicId, int type, String source, String from, String action, String pid, String content, int mode) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.topicId = topicId;
        this.type = type;
        this.source = source;
        this.from = from;
        this.action = action;
        this.pid = pid;
        this.content = content;
        this.mode = mode;
        // The returned bar may be null, which onProgress checks before use.
        this.progressBar = LoadingDialog.newInstance().showShareLoading(context, false);
    }

    @Override
    public void onResult(MediaItem mediaItem) {
        // The result may arrive off the UI thread, so both outcomes are posted through the
        // Activity; the context must therefore be an Activity.
        if (mediaItem == null) {
            ((Activity) this.context).runOnUiThread(new RetryRunnable(this));
        } else {
            ((Activity) this.context).runOnUiThread(new PublishSuccessRunnable(this, mediaItem));
        }
    }

    @Override
    public void onProgress(int progress) {
        if (this.progressBar != null) {
            // Progress is read as a value out of 100, so 45 fills 45% of the circle.
            this.progressBar.setProgress(progress, 100);
        }
    }
}
