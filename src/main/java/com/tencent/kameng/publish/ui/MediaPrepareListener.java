package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.kmmediaplayer.OnPlayerStateListener;

class MediaPrepareListener implements OnPlayerStateListener {

    final MediaStickerAddActivity activity;

    MediaPrepareListener(MediaStickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int what) {
        if (what == 0) {
            //视频准备就绪
            activity.mMediaPlayer.start();
        }
    }
}
