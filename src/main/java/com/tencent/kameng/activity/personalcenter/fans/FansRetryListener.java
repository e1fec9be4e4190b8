/*
 * Retry hook for the list's network-error state. reload() reaches the activity through the stored
 * FansErrorTask and calls loadFans() again.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class FansRetryListener implements OnNetWorkErrorListener {
    final FansErrorTask errorTask;

    FansRetryListener(FansErrorTask task) {
        errorTask = task;
    }

    @Override
    public void reload() {
        errorTask.fansFragment.activity.loadFans();
    }
}
