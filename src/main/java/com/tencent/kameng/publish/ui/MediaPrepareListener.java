/*
 * Player event listener that starts playback of the sticker screen's media when the player reports
 * event code 0 (ready); every other code is ignored.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.MediaPlayerEventListener;

class MediaPrepareListener implements MediaPlayerEventListener {

    final MediaStickerAddActivity activity;

    MediaPrepareListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int what) {
        if (what == 0) {
            //视频准备就绪
            activity.mMediaPlayer.start();
        }
    }
}
