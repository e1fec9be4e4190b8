/*
 * Gives the image player the shared playlist handling of PlaylistEventListener unchanged, bound to
 * the given KMMediaPlayer.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
 * Image播放器的事件 (见 PlaylistEventListener)
 */
class ImageEventListener extends PlaylistEventListener {

    ImageEventListener(KMMediaPlayer player, ImageMediaPlayer mediaPlayer) {
        super(player);
    }
}
