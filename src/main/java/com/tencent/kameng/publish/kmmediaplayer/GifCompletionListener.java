/*
 * Stops the GIF player when the drawable's animation completes, then reports event code 0 to the
 * player's event listener if one is set.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import pl.droidsonroids.gif.AnimationListener;

/**
* gif播放结束监听器
*/
class GifCompletionListener implements AnimationListener {
    final GifMediaPlayer player;

    GifCompletionListener(GifMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        player.stop();
        if (player.mOnMediaPlayerEventListener != null) {
            player.mOnMediaPlayerEventListener.onEvent(0);
        }
    }
}
