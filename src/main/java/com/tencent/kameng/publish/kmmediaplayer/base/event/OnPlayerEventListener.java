/*
 * Event codes that BaseVideoView sends through dispatch, always with a new empty Bundle. Listeners
 * match codes by exact value only, so their numeric order carries no meaning.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.event;

import android.os.Bundle;

/**
 * 播放器事件
 */
public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    int PLAYER_EVENT_ON_ERROR = -88011;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
