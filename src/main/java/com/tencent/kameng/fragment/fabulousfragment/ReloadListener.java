package com.tencent.kameng.fragment.fabulousfragment;

class ReloadListener implements com.github.jdsjlzx.b.f {
    final NetworkErrorTask owner;

    ReloadListener(NetworkErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        owner.callback.fragment.loadComments();
    }
}
