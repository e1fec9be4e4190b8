package com.tencent.kameng.helper;

import android.net.Uri;

import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.kameng.widget.view.LoadingDialog;

import java.io.File;

class UploadUriFileTask implements Runnable {

    final ShareCallback host;

    final MediaItem file;

    UploadUriFileTask(ShareCallback host, MediaItem file) {
        this.host = host;
        this.file = file;
    }

    @Override
    public void run() {
        LoadingDialog.newInstance().dismiss2();
        ShareHelper.dispatchShare(host.shareType, new File(Uri.parse(file.getPath()).getPath()), host.context,
                host.tags);
    }
}
