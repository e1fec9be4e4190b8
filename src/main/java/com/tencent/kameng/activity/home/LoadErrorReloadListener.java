package com.tencent.kameng.activity.home;

class LoadErrorReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {

    final LoadErrorRunnable parent;

    LoadErrorReloadListener(LoadErrorRunnable parent){
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.activity.getdata();
    }
}
