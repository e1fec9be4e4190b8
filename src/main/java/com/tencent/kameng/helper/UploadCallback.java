/*
 * Bridges GifCallback events to the UI thread for a ShareCallback host. Success shares the new
 * file at the given path, failure shares the original media item instead, and progress drives the
 * second phase of the bar. The host's context must be an Activity because of the cast.
 */
package com.tencent.kameng.helper;

import android.app.Activity;

import com.tencent.kameng.publish.gif.GifMakerTask.GifCallback;
import com.tencent.kameng.publish.media.MediaItem;

class UploadCallback implements GifCallback {

    final ShareCallback host;

    final MediaItem result;

    UploadCallback(ShareCallback host, MediaItem result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onSuccess(String uri) {
        ((Activity) host.context).runOnUiThread(new UploadLocalFileTask(this, uri));
    }

    @Override
    public void onFailure() {
        ((Activity) host.context).runOnUiThread(new DismissAndUploadTask(this));
    }

    @Override
    public void onProgress(int current) {
        ((Activity) host.context).runOnUiThread(new UploadProgressTask(this, current));
    }
}
