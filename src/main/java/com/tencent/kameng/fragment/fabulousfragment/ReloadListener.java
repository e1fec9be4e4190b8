/*
 * Installed by NetworkErrorTask on the comment list; its reload callback requests the current
 * comment page again through loadComments.
 */
package com.tencent.kameng.fragment.fabulousfragment;

class ReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final NetworkErrorTask owner;

    ReloadListener(NetworkErrorTask owner) {
        this.owner = owner;
    }

    @Override
    public void reload() {
        owner.callback.fragment.loadComments();
    }
}
