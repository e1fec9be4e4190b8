/*
 * Plays a list of media items back to back as one timeline, switching among an image, a GIF and a
 * video child player stacked in this frame. Each item contributes its play length to the total.
 * start and seekTo map a timeline position to the item that contains it and to an offset inside
 * that item, pick the matching child, hand it the item and hide the previous child. A separate
 * MediaPlayerHelper timer tracks the timeline position, and KMTimerListener copies each tick into
 * mCurPlayPosition. setMediaSource(List) must run with a non-empty list before start or seekTo,
 * because it creates that timer.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.publish.media.MediaItem;
import com.tencent.logging.api.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KM混合播放器
 */

public class KMMediaPlayer extends FrameLayout implements MediaPlayer {
    private static final String TAG = "KMMediaPlayer";

    /**
     * These are keys into mMediaPlayerContainer; each child type is created at most once until
     * destroy clears the container.
     */
    private static final int IMAGE_MEDIA_PLAYER = 1;
    private static final int GIF_MEDIA_PLAYER = 2;
    private static final int VIDEO_MEDIA_PLAYER = 3;

    /**
     * Looked up once from the service registry when the class loads, and shared by all instances.
     */
    static Logger mLoger = ServiceRegistry.getInstance().findComponent(Logger.class);

    // 待播放的媒体列表
    List<MediaItem> mMediaSource = new ArrayList<>();

    /**
     * Caches the child players by type key, so switching between items of the same type reuses the
     * same view.
     */
    private Map<Integer, MediaPlayer> mMediaPlayerContainer = new HashMap<>();

    /**
     * The child that was started or sought most recently; pause, resume, stop and the state
     * queries go to it.
     */
    MediaPlayer mCurMediaPlayer;
    MediaItem mCurMediaItem;
    int mCurPosition = 0;
    long mCurPlayPosition = 0;

    private MediaPlayerHelper mMediaTimer;
    /**
     * The sum of every item's play length, recomputed by setMediaSource.
     */
    private long mDuration = 0;

    MediaPlayerHelper.MediaTimerListener mOnTimerUpdateListener;
    MediaPlayerEventListener mOnMediaPlayerEventListener;

    public KMMediaPlayer(Context context) {
        this(context, null);
    }

    public KMMediaPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KMMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置播放资源
     */
    public void setMediaSource(List<MediaItem> source) {
        // The list is kept by reference, not copied. With a null or empty list, no timer is
        // created.
        this.mMediaSource = source;
        if (verifyMediaSource()) {
            calculateDuration();
            // A new timer is built on every call, and its ticks drive mCurPlayPosition through
            // KMTimerListener.
            mMediaTimer = new MediaPlayerHelper(100);
            mMediaTimer.setTimerListener(new KMTimerListener(this));
        }
    }

    public MediaPlayer getCurMediaPlayer() {
        return mCurMediaPlayer;
    }

    public void setOnTimerUpdateListener(MediaPlayerHelper.MediaTimerListener listener) {
        this.mOnTimerUpdateListener = listener;
    }

    private ImageMediaPlayer getImageMediaPlayer() {
        ImageMediaPlayer imageMediaPlayer = (ImageMediaPlayer) mMediaPlayerContainer.get(IMAGE_MEDIA_PLAYER);
        if (imageMediaPlayer == null) {
            // Image MediaPlayer
            imageMediaPlayer = new ImageMediaPlayer(getContext());
            imageMediaPlayer.setMediaPlayerEventListener(new ImageEventListener(this, imageMediaPlayer));
            mMediaPlayerContainer.put(IMAGE_MEDIA_PLAYER, imageMediaPlayer);
            // The full-size child is added only once; it starts hidden and is made visible on each
            // request.
            addView(imageMediaPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            imageMediaPlayer.setVisibility(GONE);
        }
        if (imageMediaPlayer.getVisibility() != VISIBLE)
            imageMediaPlayer.setVisibility(VISIBLE);
        return imageMediaPlayer;
    }

    private GifMediaPlayer getGifMediaPlayer() {
        GifMediaPlayer gifMediaPlayer = (GifMediaPlayer) mMediaPlayerContainer.get(GIF_MEDIA_PLAYER);
        if (gifMediaPlayer == null) {
            gifMediaPlayer = new GifMediaPlayer(getContext());
            gifMediaPlayer.setMediaPlayerEventListener(new GifEventListener(this, gifMediaPlayer));
            mMediaPlayerContainer.put(GIF_MEDIA_PLAYER, gifMediaPlayer);
            addView(gifMediaPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            gifMediaPlayer.setVisibility(GONE);
        }
        if (gifMediaPlayer.getVisibility() != VISIBLE)
            gifMediaPlayer.setVisibility(VISIBLE);
        return gifMediaPlayer;
    }

    private VideoMediaPlayer getVideoMediaPlayer() {
        VideoMediaPlayer videoMediaPlayer = (VideoMediaPlayer) mMediaPlayerContainer.get(VIDEO_MEDIA_PLAYER);
        if (videoMediaPlayer == null) {
            videoMediaPlayer = new VideoMediaPlayer(getContext());
            videoMediaPlayer.setMediaPlayerEventListener(new VideoEventListener(this, videoMediaPlayer));
            mMediaPlayerContainer.put(VIDEO_MEDIA_PLAYER, videoMediaPlayer);
            addView(videoMediaPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            videoMediaPlayer.setVisibility(VISIBLE);
        }
        videoMediaPlayer.setVisibility(VISIBLE);
        return videoMediaPlayer;
    }

    final MediaPlayer getMediaPlayer(MediaItem item) {
        MediaPlayer mediaPlayer = null;
        // Items whose isSelected() returns true go to the video player. Otherwise GIF items go to
        // the GIF player and the rest to the image player. A null item yields null.
        if (item != null) {
            // 根据类型获取播放器并刷新
            if (item.isSelected()) {
                mediaPlayer = getVideoMediaPlayer();
            } else if (item.isGif()) {
                mediaPlayer = getGifMediaPlayer();
            } else {
                mediaPlayer = getImageMediaPlayer();
            }
        }
        return mediaPlayer;
    }

    /**
     * Returns the item whose cumulative play-length span contains the position, or null when the
     * position is at or past the total. For example, with lengths 3000 and 2000, position 2999
     * gives the first item, 3000 gives the second, and 5000 gives null.
     */
    private MediaItem getMediaItem(long position) {
        MediaItem item = null;
        long length = 0;
        for (MediaItem mediaItem : mMediaSource) {
            length += mediaItem.getPlayLength();
            if (position < length) {
                item = mediaItem;
                break;
            }
        }

        return item;
    }

    private void calculateDuration() {
        mDuration = 0;
        for (int index = 0; index < mMediaSource.size(); ++index) {
            MediaItem item = mMediaSource.get(index);
            mDuration += (item.getPlayLength());
        }
    }

    @Override
    public void setMediaSource(MediaItem media) {

    }

    @Override
    public boolean isInPlaybackState() {
        return mCurMediaPlayer != null ? mCurMediaPlayer.isInPlaybackState() : false;
    }

    @Override
    public boolean isPlaying() {
        return mCurMediaPlayer != null ? mCurMediaPlayer.isPlaying() : false;
    }

    public long getCurrentPosition() {
        return mCurPlayPosition;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean verifyMediaSource() {
        return !(mMediaSource == null || mMediaSource.size() == 0);
    }

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(long startPosition) {
        if (!verifyMediaSource())
            mLoger.log(Log.ERROR, TAG,"media source error");
        else if (startPosition >= 0) {
            long pos = 0;
            long len = 0;
            for (int index = 0; index < mMediaSource.size(); ++index) {
                MediaItem item = mMediaSource.get(index);
                // pos turns the timeline position into the item's own time: it subtracts the
                // lengths of earlier items and adds the item's start offset. For example, take
                // items A (length 3000, start 500) and B (length 2000, start 1000). startPosition
                // 4000 passes A because 4000 >= 3000, then gives pos 4000 - 3000 + 1000 = 2000 in
                // B.
                pos = startPosition - len + item.getStartPosition();
                len += item.getPlayLength();
                // Only a position below the running total selects an item; when none matches,
                // mCurMediaItem keeps its previous value.
                if (startPosition < len) {
                    mCurMediaItem = item;
                    mCurPosition = index;

                    break;
                }
            }

            MediaPlayer mediaPlayer = getMediaPlayer(mCurMediaItem);
            if (mediaPlayer != null) {
                mediaPlayer.setMediaSource(mCurMediaItem);
                // The child gets the item-local position while the timer gets the timeline
                // position, so the two clocks use different origins.
                mediaPlayer.start(pos);

                mMediaTimer.start(startPosition);

                // The old child is hidden after the new one starts, and only when the type
                // changed; a switch within the same type reuses the visible view.
                if (mediaPlayer != mCurMediaPlayer && mCurMediaPlayer != null)
                    mCurMediaPlayer.setVisible(false);
                mCurMediaPlayer = mediaPlayer;
            } else {
                mLoger.log(Log.ERROR, TAG,"media start position>0");
            }
        } else {
            mLoger.log(Log.ERROR, TAG,"media start position<0");
        }
    }

    @Override
    public void pause() {
        if (mCurMediaPlayer == null)
            return;
        mCurMediaPlayer.pause();
        // A non-null current child means start or seekTo already ran, and those calls need this
        // timer to exist.
        mMediaTimer.pause();
    }

    @Override
    public void resume() {
        if (mCurMediaPlayer == null)
            return;
        mCurMediaPlayer.resume();
        mMediaTimer.resume();
    }

    @Override
    public void seekTo(long position) {
        if (!verifyMediaSource())
            mLoger.log(Log.ERROR, TAG,"media source error");
        else if (position >= 0) {
            long pos = 0;
            long len = 0;
            for (int index = 0; index < mMediaSource.size(); ++index) {
                MediaItem item = mMediaSource.get(index);
                pos = position - len + item.getStartPosition();
                len += item.getPlayLength();
                if (position < len) {
                    mCurMediaItem = item;
                    mCurPosition = index;

                    break;
                }
            }

            MediaPlayer mediaPlayer = getMediaPlayer(mCurMediaItem);
            if (mediaPlayer != null) {
                // 设置隐藏
                if (mediaPlayer != mCurMediaPlayer && mCurMediaPlayer != null)
                    mCurMediaPlayer.setVisible(false);

                // 刷新数据源
                if (mediaPlayer instanceof VideoMediaPlayer) {
                    ((VideoMediaPlayer) mediaPlayer).seekMediaSource(mCurMediaItem);
                } else {
                    // Non-video children reload through setMediaSource. The video child uses
                    // seekMediaSource, which skips reloading when the item is unchanged.
                    mediaPlayer.setMediaSource(mCurMediaItem);
                }
                mediaPlayer.seekTo(pos);

                mCurMediaPlayer = mediaPlayer;

                // As in the children's seekTo, the timer is parked at the timeline position and
                // does not run until resume or start.
                mMediaTimer.start(position);
                // 自动暂停
                mMediaTimer.pause();
            } else {
                mLoger.log(Log.ERROR, TAG,"media seek position>0");
            }
        } else {
            mLoger.log(Log.ERROR, TAG,"media seek position<0");
        }
    }

    @Override
    public void stop() {
        // Stop is skipped unless the current child reports a playback state, so stopping an idle
        // player leaves the timer untouched.
        if (mCurMediaPlayer != null && mCurMediaPlayer.isInPlaybackState()) {
            mCurMediaPlayer.stop();
            mMediaTimer.reset();
        }
    }

    public void reset() {
        destroy();
    }

    @Override
    public void destroy() {
        // Every cached child is destroyed before the cache is cleared, so later requests build new
        // children.
        for (MediaPlayer mediaPlayer : mMediaPlayerContainer.values()) {
            mediaPlayer.destroy();
        }
        mCurPosition = 0;
        mCurMediaItem = null;
        mCurMediaPlayer = null;
        mCurPlayPosition = 0;

        mMediaPlayerContainer.clear();
        if (mMediaTimer != null) {
            mMediaTimer.reset(); // 重置时间.
        }

        // A fresh empty list replaces the caller's list rather than clearing it. mDuration keeps
        // its old value until the next setMediaSource.
        mMediaSource = new ArrayList<>();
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
