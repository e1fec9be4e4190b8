/*
 * Player timer listener that moves the range view's progress marker and updates stickers for the
 * current playback time on each tick.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerHelper;

class MediaProgressListener implements MediaPlayerHelper.MediaTimerListener {

    final MediaStickerAddActivity activity;

    MediaProgressListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerTick(long progress) {
        // Ticks arriving before isReady is set are dropped, so neither view is touched before the
        // activity marks itself ready.
        if (activity.isReady) {
            activity.mMediaSingleSelectedView.onUpdateProgress(progress);
            activity.updateStickersByTime(progress);
        }
    }
}
