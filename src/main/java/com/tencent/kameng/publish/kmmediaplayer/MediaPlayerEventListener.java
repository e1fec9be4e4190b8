package com.tencent.kameng.publish.kmmediaplayer;

/**
 * 播放器状态监听：0 播放结束，-1 资源错误
 */
public interface MediaPlayerEventListener {
    void onEvent(int state);
}
