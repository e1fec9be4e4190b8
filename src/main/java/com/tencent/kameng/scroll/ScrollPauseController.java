/*
 * Holds back image callbacks while an LRecyclerView scrolls, pausing on scroll start and resuming
 * on scroll stop. register starts a callback at once when not paused; otherwise it parks the
 * callback under its key until resume starts every parked callback and empties the map.
 */
package com.tencent.kameng.scroll;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.image.ImageListeners;

import java.util.HashMap;

/**
 * 滚动时自动延迟更新
 */
public class ScrollPauseController implements ImageListeners {
    private boolean enabled = true;
    private HashMap<Object, ImageListeners.Callback> callbacks = new HashMap<>();

    public ScrollPauseController(LRecyclerView recycler) {
        // install hooks
        recycler.addLScrollListener(new PauseScrollListener());
    }

    private class PauseScrollListener extends EmptyScrollListener {
        @Override
        public void onScrollStart() {
            pause();
        }

        @Override
        public void onScrollStop() {
            resume();
        }
    }

    public void pause() {
        enabled = false;
    }

    public final void register(Object key, Callback cb) {
        if (enabled) {
            // not disabled, just start
            cb.onStart();
        } else {
            // just abort old callback
            Callback old = callbacks.put(key, cb);
            // The new callback is told onFailure now; if it replaced a parked one under the same
            // key, that old one gets onSuccess.
            cb.onFailure();
            if (old != null) {
                old.onSuccess();
            }
        }
    }

    /**
     * 恢复更新
     */
    public void resume() {
        enabled = true;
        // Each parked callback starts once, then the map is cleared so none starts twice.
        for (Callback cb : callbacks.values()) {
            cb.onStart();
        }
        callbacks.clear();
    }
}
