/*
 * Shows a GIF from a content URI inside an image view and drives it through the MediaPlayer
 * contract. setMediaSource decodes the path into a GifDrawable set to a single loop, and builds a
 * separate MediaPlayerHelper timer whose ticks go to GifProgressListener. Playback ends when that
 * timer passes the item's end position or when the single loop completes through
 * GifCompletionListener; both paths stop the player and report code 0. start, pause, seek and stop
 * act on the drawable first and then on the timer, which keeps the two positions in step.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.kameng.publish.R;
import com.tencent.kameng.publish.media.MediaItem;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

/**
 * Gif播放器
 */

public class GifMediaPlayer extends GifImageView implements MediaPlayer {
    /**
     * Package-visible so GifProgressListener can read the item's end position on each tick.
     */
    MediaItem mMediaItem;

    private GifDrawable mGifDrawable;
    private MediaPlayerHelper mMediaTimer;

    /**
     * Package-visible so both listener classes can report completion through it.
     */
    MediaPlayerEventListener mOnMediaPlayerEventListener;

    public GifMediaPlayer(Context context) {
        this(context, null);
    }

    public GifMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置播放器背景色
        setBackgroundColor(context.getResources().getColor(R.color.color_ff000000));
    }

    private void initTimer() {
        if (verifyMediaSource()) {
            mMediaTimer = new MediaPlayerHelper(100);
            mMediaTimer.setTimerListener(new GifProgressListener(this));
        }
    }

    @Override
    public void setMediaSource(MediaItem media) {
        // Reloading is skipped only when the same item is passed again while the timer is running,
        // so a repeat call during playback does not rebuild the drawable.
        if (media != mMediaItem || !isInPlaybackState()) {
            this.mMediaItem = media;
            if (verifyMediaSource()) {
                // 初始化定时器
                initTimer();
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    // The path is parsed as a URI and read through the ContentResolver. A failure
                    // leaves mGifDrawable null, which turns start, pause, seek and stop into
                    // no-ops.
                    mGifDrawable = new GifDrawableBuilder().from(contentResolver, Uri.parse(media.getPath())).build();
                    setImageDrawable(mGifDrawable);
                    // 只播放一次
                    mGifDrawable.setLoopCount(1);
                    // With the loop count of 1 above, the animation completes after one pass and
                    // fires this listener.
                    mGifDrawable.addAnimationListener(new GifCompletionListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                    mGifDrawable = null;
                    if (mOnMediaPlayerEventListener != null) {
                        mOnMediaPlayerEventListener.onEvent(-1);
                    }
                }

            } else if (mOnMediaPlayerEventListener != null) {
                // Event code -1 is sent when the item is null or its path is empty.
                mOnMediaPlayerEventListener.onEvent(-1);
            }
        }
    }

    @Override
    public boolean isInPlaybackState() {
        return mMediaTimer != null ? mMediaTimer.isRunning() : false;
    }

    @Override
    public boolean isPlaying() {
        return mGifDrawable != null ? mGifDrawable.isPlaying() : false;
    }

    public long getCurrentPosition() {
        if (mGifDrawable != null)
            return mGifDrawable.getCurrentPosition();
        return 0;
    }

    public long getDuration() {
        return mGifDrawable == null ? 0 : mGifDrawable.getDuration();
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
        if (mGifDrawable != null) {
            mGifDrawable.start();
            // GifDrawable.seekTo takes an int, so the long is narrowed here; a negative position
            // skips the seek.
            if (startPosition >= 0)
                mGifDrawable.seekTo((int) startPosition);
            if (mMediaTimer != null) {
                mMediaTimer.start(startPosition);
            }
        }
    }

    @Override
    public void pause() {
        if (mGifDrawable != null) {
            mGifDrawable.pause();
            if (mMediaTimer != null) {
                mMediaTimer.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (mGifDrawable != null) {
            // Resumes by calling start with the drawable's own position, which also restarts the
            // timer from that value.
            start(mGifDrawable.getCurrentPosition());
        }
    }

    @Override
    public void seekTo(long position) {
        if (mGifDrawable != null) {
            if (position >= 0)
                mGifDrawable.seekTo((int) position);
            // Pausing after the seek leaves the GIF frozen at the target frame. The timer is
            // likewise started at that position and then paused, so its ticks resume from the same
            // point.
            mGifDrawable.pause();
            if (mMediaTimer != null) {
                mMediaTimer.start(position);
                mMediaTimer.pause(); // 自动暂停
            }
        }
    }

    @Override
    public void stop() {
        if (mGifDrawable != null) {
            mGifDrawable.stop();
            if (mMediaTimer != null) {
                mMediaTimer.reset(); // 重置时间.
            }
        }
    }

    public void reset() {
        destroy();
    }

    @Override
    public void destroy() {
        // The isRecycled check avoids a second recycle. Nulling the field makes later calls no-ops
        // until setMediaSource loads a new drawable.
        if (mGifDrawable != null && !mGifDrawable.isRecycled()) {
            mGifDrawable.recycle();
            mGifDrawable = null;
        }
        if (mMediaTimer != null) {
            mMediaTimer.reset(); // 重置时间.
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
