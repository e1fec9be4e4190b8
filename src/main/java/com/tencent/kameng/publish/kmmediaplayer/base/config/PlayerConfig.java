/*
 * Global switch read by BaseVideoView.dispatch; while it is off, events are dropped but playback
 * state still changes.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.config;

/**
 * 播放器开关：关闭时 BaseVideoView 不向外发播放事件
 */
public class PlayerConfig {
    private static boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
