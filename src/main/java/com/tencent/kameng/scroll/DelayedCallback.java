/*
 * Delays a callback's start until scrolling has stopped for a configured time. When scrolling
 * stops, run is scheduled on the main looper. When scrolling starts, any pending run is removed
 * and the callback is told onSuccess. run calls onStart only after setEnabled(true), because
 * enabled starts false.
 */
package com.tencent.kameng.scroll;

import android.os.Handler;
import android.os.Looper;

import com.tencent.base.image.ImageListeners;
import com.tencent.base.network.NetConfig;

public class DelayedCallback extends EmptyScrollListener implements Runnable {
    public static String GIF_START_DELAY_KEY = "gif_start_delay";

    private Handler handler;
    private ImageListeners.Callback callback;
    private boolean enabled = false;

    public DelayedCallback(ImageListeners.Callback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrollStop() {
        schedule();
    }

    @Override
    public void onScrollStart() {
        cancel();
    }

    @Override
    public void run() {
        if (callback != null && enabled) {
            callback.onStart();
        }
    }

    public void cancel() {
        handler.removeCallbacks(this);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void schedule() {
        handler.removeCallbacks(this);
        // The delay is the gif_start_delay config value times 100 ms: the default 1 gives 100 ms,
        // and 5 gives 500 ms.
        handler.postDelayed(this, NetConfig.getIntOrDefault(GIF_START_DELAY_KEY, 1) * 100);
    }
}
