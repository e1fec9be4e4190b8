/*
 * Reload hook for the list's network-error footer. It asks the fragment to load works again, using
 * the pid of the last post in the current workData as the cursor. It does nothing when there is no
 * data or there are no posts.
 */
package com.tencent.kameng.fragment.othercenterfragment;

class ReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final WorksErrorRunnable outer;
    ReloadListener(WorksErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        if (outer.callback.fragment.workData != null && outer.callback.fragment.workData.getPosts() != null
                && outer.callback.fragment.workData.getPosts().size() > 0) {
            outer.callback.fragment.loadWorks(outer.callback.fragment.workData.getPosts().get(outer.callback.fragment.workData.getPosts().size() - 1).getPid());
        }
    }
}
