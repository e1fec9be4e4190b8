package com.tencent.kameng.activity.message;

class FollowNetworkErrorReloadListener implements com.github.jdsjlzx.b.f {
    final FollowNetworkErrorRunnable parent;

    FollowNetworkErrorReloadListener(FollowNetworkErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void reload() {
        parent.parent.activity.getFollowdata();
    }
}
