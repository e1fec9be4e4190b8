/*
 * Gives the GIF player the shared playlist handling of PlaylistEventListener unchanged, bound to
 * the given KMMediaPlayer.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
 * Gif播放器的事件 (见 PlaylistEventListener)
 */
class GifEventListener extends PlaylistEventListener {

    GifEventListener(KMMediaPlayer player, GifMediaPlayer mediaPlayer) {
        super(player);
    }
}
