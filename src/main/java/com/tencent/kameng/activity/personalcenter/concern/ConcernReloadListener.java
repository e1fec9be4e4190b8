/*
 * Reload hook set by ConcernErrorRetryTask after a failed later page; reloading calls getData() on
 * the list callback's activity.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class ConcernReloadListener implements OnNetWorkErrorListener {
    final ConcernErrorRetryTask owner;

    ConcernReloadListener(ConcernErrorRetryTask owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        owner.owner.activity.getData();
    }
}
