/*
 * Reload hook installed on the list by FansActivityErrorRunnable after a later-page network
 * failure; reload calls the activity's loadFans again.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansActivityReloadListener implements OnNetWorkErrorListener {

    private final FansActivityErrorRunnable outer;

    FansActivityReloadListener(FansActivityErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        outer.outer.activity.loadFans();
    }
}
