/*
 * Retry hook set on the follow list after a server error on a later page; reload requests the
 * follow data again.
 */
package com.tencent.kameng.activity.message;

class FollowServerErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final FollowServerErrorRunnable parent;

    FollowServerErrorReloadListener(FollowServerErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        //重新加载
        parent.parent.activity.getFollowdata();
    }
}
