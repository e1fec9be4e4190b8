/*
 * Stops a video item at its chosen end: timer updates are ignored while the position is still
 * before mMediaItem's end position. The first update at or past it, or a natural completion, stops
 * the player and reports state 0, and an error reports -1.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.os.Bundle;

import com.tencent.kameng.publish.kmmediaplayer.base.event.OnPlayerEventListener;

/**
 * 视频播放事件：播到选中区间的结尾或播完时停下并通知
 */
class VideoSourcePlayerListener implements OnPlayerEventListener {
    final VideoMediaPlayer player;

    VideoSourcePlayerListener(VideoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Example: with end position 4000, an update at 3900 returns here and one at 4000 stops
        // playback.
        if (eventCode == PLAYER_EVENT_ON_TIMER_UPDATE && player.mMediaItem != null
                && player.getCurrentPosition() < player.mMediaItem.getEndPosition()) {
            return;
        }
        if (eventCode == PLAYER_EVENT_ON_TIMER_UPDATE || eventCode == PLAYER_EVENT_ON_PLAY_COMPLETE) {
            player.stop();
            if (player.mOnMediaPlayerEventListener != null) {
                player.mOnMediaPlayerEventListener.onEvent(0);
            }
        } else if (eventCode == PLAYER_EVENT_ON_ERROR && player.mOnMediaPlayerEventListener != null) {
            player.mOnMediaPlayerEventListener.onEvent(-1);
        }
    }
}
