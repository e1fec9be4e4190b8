/*
 * Retry hook set on MyActivity's list after a no-network failure on a later page; reload calls
 * getMyData again.
 */
package com.tencent.kameng.activity.message;

class MyNetworkErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final MyNetworkErrorRunnable parent;

    MyNetworkErrorReloadListener(MyNetworkErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        //重新加载
        parent.parent.activity.getMyData();
    }
}
