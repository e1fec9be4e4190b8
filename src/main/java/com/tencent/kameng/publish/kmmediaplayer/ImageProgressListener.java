/*
 * On each tick, records the tick as the image player's position. Once the tick reaches or passes
 * the item's end position, it resets the timer, redraws the view, clears isPlaying and reports
 * code 0.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
* 进度监听器
*/
class ImageProgressListener implements MediaPlayerHelper.MediaTimerListener {
    final ImageMediaPlayer player;

    ImageProgressListener(ImageMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onTimerTick(long timerTick) {
        player.mCurPosition = timerTick;
        if (player.mCurPosition >= player.mMediaItem.getEndPosition()) {
            player.mMediaTimerProxy.reset();
            player.invalidate();
            player.isPlaying = false;
            if (player.mOnMediaPlayerEventListener != null) {
                player.mOnMediaPlayerEventListener.onEvent(0);
            }
        }
    }
}
