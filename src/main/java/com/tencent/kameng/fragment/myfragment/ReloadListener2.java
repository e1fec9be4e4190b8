/*
 * Reload handler that asks the fragment to load works again, resuming after the pid of the last
 * post held in workData.
 */
package com.tencent.kameng.fragment.myfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

/**
 * @function: 重连接口
 */
class ReloadListener2 implements OnNetWorkErrorListener {

    final ErrorRetryTask owner;

    ReloadListener2(ErrorRetryTask owner) {
        this.owner = owner;
    }
    @Override
    public void reload() {
        // Without a non-empty cached post list there is no pid to resume from, so reload does
        // nothing.
        if (owner.owner.fragment.workData != null && owner.owner.fragment.workData.getPosts() != null && owner.owner.fragment.workData.getPosts().size() > 0) {
            owner.owner.fragment.loadWorks(owner.owner.fragment.workData.getPosts().get(owner.owner.fragment.workData.getPosts().size() - 1).getPid());
        }
    }
}
