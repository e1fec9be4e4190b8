/*
 * Runs on the UI thread after image preparation succeeds. It opens the editor with the prepared
 * media item and every argument stored in the callback, then closes the loading dialog.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.publish.image.ImageUtils;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.view.LoadingDialog;

class PublishSuccessRunnable implements Runnable {
    final DialogPublishCallback callback;
    final MediaItem mediaItem;

    PublishSuccessRunnable(DialogPublishCallback dialogPublishCallback, MediaItem mediaItem) {
        this.callback = dialogPublishCallback;
        this.mediaItem = mediaItem;
    }

    @Override
    public void run() {
        ImageUtils.startEditor(this.callback.context, this.mediaItem, this.callback.title, this.callback.topicId, this.callback.type, this.callback.source, this.callback.from, this.callback.action, this.callback.pid, this.callback.content, this.callback.mode);
        // The loading dialog closes only after the editor has been started.
        LoadingDialog.newInstance().dismiss2();
    }
}
