/*
 * Plays a video item through BaseVideoView and adapts it to the MediaPlayer contract. There are
 * two loading paths: setMediaSource installs a VideoSourcePlayerListener and seekMediaSource
 * installs a VideoSeekPlayerListener, and each sets the data source and a fit-to-parent aspect
 * ratio. Playback control delegates to the base view, and resume and seek act only while the base
 * view reports a playback state.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.kmmediaplayer.base.entity.DataSource;
import com.tencent.kameng.publish.kmmediaplayer.base.render.AspectRatio;
import com.tencent.kameng.publish.kmmediaplayer.base.widget.BaseVideoView;
import com.tencent.kameng.publish.media.MediaItem;

/**
 * 视频播放器
 */

public class VideoMediaPlayer extends BaseVideoView implements MediaPlayer {
    MediaItem mMediaItem;

    /**
     * Receives code -1 when a source has no item or an empty path; it is package-visible like the
     * other players' listeners.
     */
    MediaPlayerEventListener mOnMediaPlayerEventListener;

    public VideoMediaPlayer(Context context) {
        this(context, null);
    }

    public VideoMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置播放器背景色
        setBackgroundColor(context.getResources().getColor(R.color.color_ff000000));
    }

    /**
     * Unlike setMediaSource, this reloads only when the item differs, even if playback has
     * stopped, so seeking within the same item keeps the loaded source.
     */
    public void seekMediaSource(MediaItem media) {
        if (media != mMediaItem) {
            this.mMediaItem = media;
            if (verifyMediaSource()) {
                setDataSource(new DataSource(media.getPath()));
                setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
                setOnPlayerEventListener(new VideoSeekPlayerListener(this));
            } else if (mOnMediaPlayerEventListener != null) {
                mOnMediaPlayerEventListener.onEvent(-1);
            }
        }
    }

    @Override
    public void setMediaSource(MediaItem media) {
        // The same item is reloaded only when the base view is not in a playback state.
        if (media != mMediaItem || !isInPlaybackState()) {
            this.mMediaItem = media;
            if (verifyMediaSource()) {
                setDataSource(new DataSource(media.getPath()));
                setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
                setOnPlayerEventListener(new VideoSourcePlayerListener(this));
            } else if (mOnMediaPlayerEventListener != null) {
                mOnMediaPlayerEventListener.onEvent(-1);
            }
        }
    }

    @Override
    public boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    public boolean verifyMediaSource() {
        return !(mMediaItem == null || TextUtils.isEmpty(mMediaItem.getPath()));
    }

    @Override
    public void start() {
        if (mMediaItem != null) {
            start(mMediaItem.getStartPosition());
        }
    }

    @Override
    public void start(long startPosition) {
        // BaseVideoView's start takes an int position, so the long is narrowed here.
        super.start((int) startPosition);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        // Resume is ignored while the base view reports no playback state.
        if (isInPlaybackState())
            super.resume();
    }

    @Override
    public void seekTo(long position) {
        if (isInPlaybackState()) {
            // Pausing before the seek leaves the video paused at the target, which matches the
            // composite player pausing its timer after a seek.
            if (isPlaying()) {
                pause();
            }
            super.seekTo((int) position);
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    public void reset() {
    }

    @Override
    public void destroy() {
        // Releases the base view's playback through stopPlayback; the item and listener stay set.
        stopPlayback();
    }

    /**
     * 设置视频播放事件监听器
     */
    public void setMediaPlayerEventListener(MediaPlayerEventListener listener) {
        this.mOnMediaPlayerEventListener = listener;
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
