package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.ProgressNotifier;

class MediaProgressListener implements ProgressNotifier.Listener {

    final MediaStickerAddActivity activity;

    MediaProgressListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long progress) {
        if (activity.isReady) {
            activity.mMediaSingleSelectedView.onUpdateProgress(progress);
            activity.updateStickersByTime(progress);
        }
    }
}
