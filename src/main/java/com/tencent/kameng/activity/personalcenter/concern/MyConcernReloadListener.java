/*
 * Reload hook set by MyConcernErrorRetryTask after a later page fails.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class MyConcernReloadListener implements OnNetWorkErrorListener {
    final MyConcernErrorRetryTask owner;

    MyConcernReloadListener(MyConcernErrorRetryTask owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        // The request continues from the last user held. For users [x, y] it calls getData with
        // y's uin, and with no users nothing is requested.
        if (owner.owner.activity.concernData.getUsers() != null && owner.owner.activity.concernData.getUsers() != null && owner.owner.activity.concernData.getUsers().size() > 0) {
            owner.owner.activity.getData(owner.owner.activity.concernData.getUsers().get(owner.owner.activity.concernData.getUsers().size() - 1).getUin());
        }
    }
}
