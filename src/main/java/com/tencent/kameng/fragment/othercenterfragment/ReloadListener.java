package com.tencent.kameng.fragment.othercenterfragment;

class ReloadListener implements com.github.jdsjlzx.interfaces.OnNetWorkErrorListener {
    final WorksErrorRunnable outer;
    ReloadListener(WorksErrorRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void reload() {
        if (outer.outer.outer.workData != null && outer.outer.outer.workData.getPosts() != null
                && outer.outer.outer.workData.getPosts().size() > 0) {
            outer.outer.outer.loadWorks(outer.outer.outer.workData.getPosts().get(outer.outer.outer.workData.getPosts().size() - 1).getPid());
        }
    }
}
