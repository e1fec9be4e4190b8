/*
 * Retry hook for the list's network-error state. reload() reaches the activity through the stored
 * FansLoadErrorTask and calls loadFans() again.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansLoadRetryListener implements OnNetWorkErrorListener {
    final FansLoadErrorTask errorTask;

    FansLoadRetryListener(FansLoadErrorTask task) {
        errorTask = task;
    }

    @Override
    public void reload() {
        errorTask.fansFragment.activity.loadFans();
    }
}
