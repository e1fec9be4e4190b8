/*
 * Retry hook set on MyActivity's list after a server error on a later page; reload calls getMyData
 * again.
 */
package com.tencent.kameng.activity.message;

class MyServerErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final MyServerErrorRunnable parent;

    MyServerErrorReloadListener(MyServerErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        //重新加载
        parent.parent.activity.getMyData();
    }
}
