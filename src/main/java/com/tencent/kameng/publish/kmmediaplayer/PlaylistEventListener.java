/*
 * Shared event handling for the per-media players: on state 0 with a further item left, it starts
 * the KMMediaPlayer at the next item's offset. State 0 on the last item and any other state go to
 * the outer listener.
 */
package com.tencent.kameng.publish.kmmediaplayer;

/**
 * 各播放器共用的事件：当前素材播完时接着播下一个，全部播完再通知外部
 */
abstract class PlaylistEventListener implements MediaPlayerEventListener {
    final KMMediaPlayer player;

    PlaylistEventListener(KMMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onEvent(int state) {
        if (state == 0 && player.mCurPosition + 1 < player.mMediaSource.size()) {
            // The next item's offset is the sum of lengths up to and including the current item,
            // e.g. lengths 3000 and 2000 with current index 1 give 5000.
            long next = 0;
            for (int i = 0; i <= player.mCurPosition; i++) {
                next += player.mMediaSource.get(i).getPlayLength();
            }
            player.start(next);
        } else if (player.mOnMediaPlayerEventListener != null) {
            player.mOnMediaPlayerEventListener.onEvent(state);
        }
    }
}
