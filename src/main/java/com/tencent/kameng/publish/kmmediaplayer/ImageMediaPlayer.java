/*
 * Displays a still image through Fresco and simulates playback with a MediaPlayerHelper timer, so
 * an image can fill a span of time in a sequence. The image is loaded once in setMediaSource.
 * After that, start, pause, resume, seek and stop only drive the timer and the isPlaying flag, and
 * ImageProgressListener ends playback when the tick reaches the item's end position.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.media.MediaItem;

/**
 * 图片播放器
 */

public class ImageMediaPlayer extends SimpleDraweeView implements MediaPlayer {
    /**
     * These package-visible fields are read and written by ImageProgressListener on every tick.
     */
    MediaItem mMediaItem;
    long mCurPosition = 0;
    boolean isPlaying = false;

    MediaPlayerHelper mMediaTimerProxy;

    MediaPlayerEventListener mOnMediaPlayerEventListener;

    public ImageMediaPlayer(Context context) {
        this(context, null);
    }

    public ImageMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER scales the whole image into the view without cropping.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // 设置播放器背景色
        setBackgroundColor(context.getResources().getColor(R.color.color_ff000000));
    }

    private void initTimer() {
        if (verifyMediaSource()) {
            // isPlaying becomes true as soon as a valid source is set, before start is called.
            isPlaying = true;
            mMediaTimerProxy = new MediaPlayerHelper(10);
            mMediaTimerProxy.setTimerListener(new ImageProgressListener(this));
        }
    }

    @Override
    public void setMediaSource(MediaItem item) {
        // As in the other players, the same item is reloaded only when its timer is not running.
        if (item != mMediaItem || !isInPlaybackState()) {
            this.mMediaItem = item;
            if (verifyMediaSource()) {
                // The Context is passed as Fresco's caller context for this request.
                setImageURI(mMediaItem.getPath(), getContext());

                initTimer();
            } else if (mOnMediaPlayerEventListener != null) {
                mOnMediaPlayerEventListener.onEvent(-1);
            }
        }
    }

    @Override
    public boolean isInPlaybackState() {
        return mMediaTimerProxy != null ? mMediaTimerProxy.isRunning() : false;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    public long getCurrentPosition() {
        // Always returns 0; the tick position is kept in mCurPosition instead.
        return 0;
    }

    public long getDuration() {
        return mMediaItem.getDuration();
    }

    public boolean verifyMediaSource() {
        return !(mMediaItem == null || TextUtils.isEmpty(mMediaItem.getPath()));
    }

    @Override
    public void start() {
        start(mMediaItem.getStartPosition());
    }

    @Override
    public void start(long startPosition) {
        // Positions outside the item's own range are ignored. For example, with start 0 and end
        // 3000, start(3500) does nothing. Nothing happens either before setMediaSource has created
        // the timer.
        if (startPosition >= mMediaItem.getStartPosition() && startPosition <= mMediaItem.getEndPosition()) {
            if (mMediaTimerProxy != null) {
                mMediaTimerProxy.start(startPosition);
                isPlaying = true;
            }
        }
    }

    @Override
    public void pause() {
        if (mMediaTimerProxy != null) {
            mMediaTimerProxy.pause();
            isPlaying = false;
        }
    }

    @Override
    public void resume() {
        if (mMediaTimerProxy != null) {
            mMediaTimerProxy.resume();
            isPlaying = true;
        }
    }

    @Override
    public void seekTo(long position) {
        if (position >= mMediaItem.getStartPosition() && position <= mMediaItem.getEndPosition()) {
            if (mMediaTimerProxy != null) {
                // Starting and then pausing the timer parks its position at the target without
                // running it.
                mMediaTimerProxy.start(position);
                mMediaTimerProxy.pause();
                isPlaying = true;
            }
        }
    }

    @Override
    public void stop() {
        if (mMediaTimerProxy != null) {
            mMediaTimerProxy.reset();
            isPlaying = false;
        }
    }

    public void reset() {
        destroy();
    }

    @Override
    public void destroy() {
        // Switches the background from the constructor's color to another color resource; the
        // timer is reset but kept.
        setBackgroundResource(R.color.color_ff1b2034);
        if (mMediaTimerProxy != null) {
            mMediaTimerProxy.reset();
            isPlaying = false;
        }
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
