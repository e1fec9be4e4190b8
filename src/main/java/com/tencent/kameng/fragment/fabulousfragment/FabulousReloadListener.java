/*
 * Retry hook that ShowFabulousErrorRunnable installs after a later page gets an error response;
 * reload() walks back through that runnable and its callback to call loadPosts again.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FabulousReloadListener implements OnNetWorkErrorListener {
    final ShowFabulousErrorRunnable outer;

    FabulousReloadListener(ShowFabulousErrorRunnable runnable) {
        this.outer = runnable;
    }

    public void reload() {
        this.outer.outer.fragment.loadPosts();
    }
}
