/*
 * Retry hook for a later list page: a reload calls getData() with no arguments on the activity
 * reached through ConcernNetErrorTask's callback.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ConcernNetErrorReloadListener implements OnNetWorkErrorListener {
    final ConcernNetErrorTask owner;

    ConcernNetErrorReloadListener(ConcernNetErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        owner.owner.activity.getData();
    }
}
