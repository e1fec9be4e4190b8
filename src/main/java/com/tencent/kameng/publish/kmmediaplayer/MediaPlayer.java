/*
 * Contract shared by the image, GIF and video players and the composite player: load an item,
 * control playback, release resources, show or hide.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import com.tencent.kameng.publish.media.MediaItem;

/**
 * 媒体播放器接口定义
 */

public interface MediaPlayer {
    void setMediaSource(MediaItem media);
    boolean isInPlaybackState();
    boolean isPlaying();
    void start();
    void start(long startPosition);
    void pause();
    void resume();
    void seekTo(long position);
    void stop();
    void destroy();

    void setVisible(boolean visible);
}
