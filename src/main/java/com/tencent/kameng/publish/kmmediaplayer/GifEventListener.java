package com.tencent.kameng.publish.kmmediaplayer;

/**
 * Gif播放器的事件：当前素材播完时接着播下一个，全部播完再通知外部
 */
class GifEventListener implements MediaPlayerEventListener {
    final KMMediaPlayer player;
    final GifMediaPlayer mediaPlayer;

    GifEventListener(KMMediaPlayer player, GifMediaPlayer mediaPlayer) {
        this.player = player;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onEvent(int state) {
        if (state == 0 && player.mCurPosition + 1 < player.mMediaSource.size()) {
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
