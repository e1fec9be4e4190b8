/*
 * Gives the video player the shared playlist handling of PlaylistEventListener unchanged, bound to
 * the given KMMediaPlayer.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
 * Video播放器的事件 (见 PlaylistEventListener)
 */
class VideoEventListener extends PlaylistEventListener {

    VideoEventListener(KMMediaPlayer player, VideoMediaPlayer mediaPlayer) {
        super(player);
    }
}
