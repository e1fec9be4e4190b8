package com.tencent.kameng.activity.message;

class FollowServerErrorReloadListener implements com.github.jdsjlzx.b.f {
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
