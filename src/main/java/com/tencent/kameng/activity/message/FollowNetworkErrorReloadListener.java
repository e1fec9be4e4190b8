/*
 * Retry hook set on the follow list after a no-network failure on a later page; reload calls
 * getFollowdata on the activity again.
 */
package com.tencent.kameng.activity.message;

class FollowNetworkErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final FollowNetworkErrorRunnable parent;

    FollowNetworkErrorReloadListener(FollowNetworkErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.activity.getFollowdata();
    }
}
