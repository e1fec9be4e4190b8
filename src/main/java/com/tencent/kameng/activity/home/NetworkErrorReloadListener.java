package com.tencent.kameng.activity.home;

class NetworkErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {

    final NetworkErrorRunnable parent;

    NetworkErrorReloadListener(NetworkErrorRunnable parent){
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.activity.getdata();
    }
}
