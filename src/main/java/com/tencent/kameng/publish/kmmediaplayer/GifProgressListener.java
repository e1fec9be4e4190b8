/*
 * Ends GIF playback by time: on any tick past the item's end position while the player's timer is
 * running, it stops the player and reports event code 0.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
* 进度监听器
*/
class GifProgressListener implements MediaPlayerHelper.MediaTimerListener {
    final GifMediaPlayer player;

    GifProgressListener(GifMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onTimerTick(long timerTick) {
        if ((timerTick > player.mMediaItem.getEndPosition() && player.isInPlaybackState())) {
            player.stop(); // 播放结束了
            if (player.mOnMediaPlayerEventListener != null) {
                player.mOnMediaPlayerEventListener.onEvent(0);
            }
        }
    }
}
