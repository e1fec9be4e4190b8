/*
 * Playback clock that advances a position by real elapsed uptime and reports it on the main thread
 * every interval milliseconds. start sets the position and begins ticking, pause banks the time
 * since the last tick and stops, resume restarts ticking without counting the paused span, and
 * reset returns to zero and stops.
 */
package com.tencent.kameng.publish.kmmediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 播放计时器：按固定间隔推进播放位置并回调
 */
public class MediaPlayerHelper implements Runnable {
    private final int interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaTimerListener listener;
    /**
     * Milliseconds built from SystemClock.uptimeMillis differences rather than from counting
     * ticks, so a late tick loses no time.
     */
    private long position = 0;
    private long lastTick = 0;
    private boolean running = false;
    private boolean paused = false;

    public MediaPlayerHelper(int interval) {
        this.interval = interval;
    }

    public void setTimerListener(MediaTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        start(0);
    }

    public void start(long startPosition) {
        // Any pending tick is dropped first, so restarting never leaves two ticks queued.
        handler.removeCallbacks(this);
        position = startPosition;
        running = true;
        paused = false;
        // Example: start(1000) at uptime 5000 with interval 40; the first tick near uptime 5040
        // reports 1040.
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(this, interval);
    }

    public void pause() {
        if (running && !paused) {
            position += SystemClock.uptimeMillis() - lastTick;
            paused = true;
            handler.removeCallbacks(this);
        }
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            // Paused time is skipped because pause already brought position up to date and
            // lastTick is reset here.
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(this, interval);
        }
    }

    public void reset() {
        handler.removeCallbacks(this);
        running = false;
        paused = false;
        position = 0;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running || paused) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        position += now - lastTick;
        lastTick = now;
        if (listener != null) {
            listener.onTimerTick(position);
        }
        // Checked again because the listener may have paused or reset the clock during its
        // callback.
        if (running && !paused) {
            handler.postDelayed(this, interval);
        }
    }

    public interface MediaTimerListener {
        void onTimerTick(long position);
    }
}
