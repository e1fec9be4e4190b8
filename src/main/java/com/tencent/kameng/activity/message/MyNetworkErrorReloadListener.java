package com.tencent.kameng.activity.message;

class MyNetworkErrorReloadListener implements com.github.jdsjlzx.b.f {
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
