/*
 * Handles events of the video used while seeking: once prepared it pauses at once so a still frame
 * shows instead of playback, and a player error is passed on as state -1. Every other event is
 * ignored.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.os.Bundle;

import com.tencent.kameng.publish.kmmediaplayer.base.event.OnPlayerEventListener;

/**
 * 拖动进度时换的视频：准备好后停在拖到的位置
 */
class VideoSeekPlayerListener implements OnPlayerEventListener {
    final VideoMediaPlayer player;

    VideoSeekPlayerListener(VideoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == PLAYER_EVENT_ON_PREPARED) {
            player.pause();
        } else if (eventCode == PLAYER_EVENT_ON_ERROR && player.mOnMediaPlayerEventListener != null) {
            player.mOnMediaPlayerEventListener.onEvent(-1);
        }
    }
}
