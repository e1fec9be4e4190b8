/*
 * Runs on the UI thread after a successful download. It closes the loading dialog, then calls
 * ShareHelper.shareWebpageToWx with the callback's title, content, share type and link, plus the
 * downloaded file.
 */
package com.tencent.kameng.helper;

import android.net.Uri;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.view.LoadingDialog;

import java.io.File;

class DownloadSuccessTask implements Runnable {

    final ImageDownloadCallback owner;

    final MediaItem file;

    DownloadSuccessTask(ImageDownloadCallback owner, MediaItem file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        // The media path is parsed as a Uri so that any scheme prefix is dropped before the File
        // is built.
        ShareHelper.shareWebpageToWx(owner.context, owner.title, owner.content,
                owner.shareType, owner.link, new File(Uri.parse(file.getPath()).getPath()));
    }
}
