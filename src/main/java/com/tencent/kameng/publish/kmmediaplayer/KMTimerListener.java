/*
 * Records each tick of the composite player's timer as its current position, and forwards the same
 * value to the timer-update listener if one is set.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
 * 计时器监听器
 */
class KMTimerListener implements MediaPlayerHelper.MediaTimerListener {
    final KMMediaPlayer player;

    KMTimerListener(KMMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onTimerTick(long pos) {
        player.mCurPlayPosition = pos;
        if (player.mOnTimerUpdateListener != null) {
            player.mOnTimerUpdateListener.onTimerTick(pos);
        }
    }
}
