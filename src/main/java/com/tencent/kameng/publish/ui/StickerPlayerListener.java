/*
 * Redraws the sticker view on every tick of the media player timer, so the stickers are redrawn as
 * playback advances.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerHelper;

class StickerPlayerListener implements MediaPlayerHelper.MediaTimerListener {
    final ImageStickerAddActivity activity;

    StickerPlayerListener(ImageStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerTick(long progress) {
        activity.mStickerView.invalidate();
    }
}
