/*
 * Retry hook that ShowFabulousLoadErrorRunnable installs after a later page fails with the network
 * unavailable; reload() walks back through that runnable and its callback to call loadPosts again.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FabulousLoadErrorReloadListener implements OnNetWorkErrorListener {
    final ShowFabulousLoadErrorRunnable outer;

    FabulousLoadErrorReloadListener(ShowFabulousLoadErrorRunnable runnable) {
        this.outer = runnable;
    }

    public void reload() {
        this.outer.outer.fragment.loadPosts();
    }
}
