/*
 * Plays one video with the platform MediaPlayer, drawing into a TextureView child sized to the
 * video's aspect ratio. setDataSource releases any old player and prepares a new one
 * asynchronously; a start asked for before preparation finishes is remembered and replayed in
 * onPrepared. A private state field tracks the player's lifecycle and guards each MediaPlayer
 * call, and transitions are reported as OnPlayerEventListener codes, with a TIMER_UPDATE every 100
 * ms while playing. The Surface may appear before or after the player and is attached by whichever
 * comes second.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.kameng.publish.kmmediaplayer.base.config.PlayerConfig;
import com.tencent.kameng.publish.kmmediaplayer.base.config.PlayerLibrary;
import com.tencent.kameng.publish.kmmediaplayer.base.entity.DataSource;
import com.tencent.kameng.publish.kmmediaplayer.base.event.OnPlayerEventListener;
import com.tencent.kameng.publish.kmmediaplayer.base.render.AspectRatio;

import java.io.IOException;

/**
 * 视频播放视图：系统 MediaPlayer 画到一个 TextureView 上
 */
public class BaseVideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, Runnable {

    /**
     * Lifecycle values; only IDLE, PREPARING and ERROR, plus a null player, block MediaPlayer
     * calls, see isInPlaybackState.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_ERROR = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private DataSource dataSource;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private OnPlayerEventListener eventListener;
    private int state = STATE_IDLE;
    /**
     * Start position waiting for onPrepared; -1 means none pending, so 0 is a valid request to
     * start from the current position.
     */
    private int startAfterPrepared = -1;
    /**
     * Video size from the player, 0 until known; onMeasure leaves the TextureView filling the view
     * until both sizes are positive.
     */
    private int videoWidth;
    private int videoHeight;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.eventListener = listener;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setDataSource(DataSource dataSource) {
        // The old player is released first so its callbacks, pending start and timer ticks cannot
        // reach the new one.
        releasePlayer();
        this.dataSource = dataSource;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // If the surface does not exist yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            // The application context from PlayerLibrary is used when set, otherwise this view's
            // context.
            Context context = PlayerLibrary.getAppContext() != null ? PlayerLibrary.getAppContext() : getContext();
            // A set Uri wins over the data string.
            mediaPlayer.setDataSource(context, dataSource.getUri() != null ? dataSource.getUri() : Uri.parse(dataSource.getData()));
            // State is set before the event, so a listener that calls start on DATA_SOURCE_SET
            // gets a deferred start.
            state = STATE_PREPARING;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            state = STATE_ERROR;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR);
        }
    }

    public void start() {
        start(0);
    }

    public void start(int msc) {
        // While preparing, only the latest requested position is kept, and onPrepared calls start
        // with it.
        if (state == STATE_PREPARING || state == STATE_IDLE) {
            startAfterPrepared = msc;
            return;
        }
        if (isInPlaybackState()) {
            // Position 0 starts from wherever the player is, which after stop is the beginning.
            if (msc > 0) {
                mediaPlayer.seekTo(msc);
            }
            mediaPlayer.start();
            state = STATE_STARTED;
            // Cleared before posting so repeated starts keep a single tick loop.
            handler.removeCallbacks(this);
            handler.post(this);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_START);
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // State becomes PAUSED even when the player was not playing, e.g. after completion, so
        // resume can later restart it.
        if (isInPlaybackState()) {
            state = STATE_PAUSED;
            handler.removeCallbacks(this);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE);
        }
        // Also cancels a start still waiting on preparation.
        startAfterPrepared = -1;
    }

    public void resume() {
        // Only a PAUSED view resumes; pause already removed the tick, so posting here starts
        // exactly one loop.
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_STARTED;
            handler.post(this);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msc);
        }
    }

    public void stop() {
        if (isInPlaybackState()) {
            // pause plus seekTo(0) instead of MediaPlayer.stop keeps the player prepared, so start
            // works again without another prepareAsync.
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            state = STATE_STOPPED;
            handler.removeCallbacks(this);
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STOP);
        }
    }

    public void stopPlayback() {
        releasePlayer();
        // Unlike setDataSource, this also forgets the source; the surface stays for the next
        // player.
        dataSource = null;
    }

    public void releaseRender() {
        if (surface != null) {
            if (mediaPlayer != null) {
                // Detached before release so the player does not keep drawing into a released
                // Surface.
                mediaPlayer.setSurface(null);
            }
            surface.release();
            surface = null;
        }
    }

    public boolean isInPlaybackState() {
        // STOPPED and COMPLETED count as playback states, so start, seek and position calls still
        // reach the player then.
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        // Outside playback states, position and duration read as 0.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    private void releasePlayer() {
        handler.removeCallbacks(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
        // Clears any pending start, so a new source never inherits one.
        startAfterPrepared = -1;
    }

    private void dispatch(int eventCode) {
        if (eventListener != null && PlayerConfig.isEnabled()) {
            // Each event gets a new empty Bundle; with PlayerConfig off nothing is sent, but the
            // state change already made stays.
            eventListener.onPlayerEvent(eventCode, new Bundle());
        }
    }

    // 播放中每 100ms 报一次进度
    @Override
    public void run() {
        if (state == STATE_STARTED) {
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE);
            // Rechecked because the listener may stop or pause during TIMER_UPDATE, as
            // VideoSourcePlayerListener does at the end position.
            if (state == STATE_STARTED) {
                handler.postDelayed(this, 100);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = STATE_PREPARED;
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        requestLayout();
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED);
        // Replays a start asked for during preparation; the field is cleared first so the nested
        // start cannot see it again.
        if (startAfterPrepared >= 0) {
            int msc = startAfterPrepared;
            startAfterPrepared = -1;
            start(msc);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = STATE_COMPLETED;
        handler.removeCallbacks(this);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = STATE_ERROR;
        handler.removeCallbacks(this);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR);
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: a 1000x2000 view and a 2000x1000 video give scales 0.5 and 2; FIT picks 0.5 for
        // a 1000x500 texture, FILL picks 2 for a 4000x2000 texture centered with its overflow
        // outside the view.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scaleW = (float) width / videoWidth;
            float scaleH = (float) height / videoHeight;
            float scale = aspectRatio == AspectRatio.AspectRatio_FILL_PARENT
                    ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
            LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
            int w = (int) (videoWidth * scale);
            int h = (int) (videoHeight * scale);
            // Only a changed size triggers the second measure pass, which makes the FrameLayout
            // measure the child with its new params.
            if (lp.width != w || lp.height != h) {
                lp.width = w;
                lp.height = h;
                textureView.setLayoutParams(lp);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The player is attached here if it already exists; a later setDataSource attaches this
        // surface itself.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release the SurfaceTexture; the Surface wrapping it
        // is released first in releaseRender.
        releaseRender();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
