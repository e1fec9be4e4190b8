/*
 * Reload hook installed by FansErrorDisplayRunnable after a later-page error reply; reload calls
 * loadFans on the activity reached through that runnable's callback.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansReloadListener implements OnNetWorkErrorListener {

    private final FansErrorDisplayRunnable outer;

    FansReloadListener(FansErrorDisplayRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        outer.outer.activity.loadFans();
    }
}
