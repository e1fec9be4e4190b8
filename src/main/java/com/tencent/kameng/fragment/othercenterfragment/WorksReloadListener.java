/*
 * Retry action for the works list after a request returns an error response. It asks WorksFragment
 * to load again, starting from the pid of the last post in the saved workData.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.tencent.kameng.bean.WorkInfo;

class WorksReloadListener implements OnNetWorkErrorListener {
    final WorksCompleteRunnable runnable;

    WorksReloadListener(WorksCompleteRunnable worksCompleteRunnable) {
        this.runnable = worksCompleteRunnable;
    }

    @Override
    public void reload() {
        // With no saved workData or no posts, as after a failed first page, reload does nothing.
        // With 10 saved posts, it uses the pid at index 9.
        if (!(this.runnable.callback.fragment.workData == null || this.runnable.callback.fragment.workData.getPosts() == null || this.runnable.callback.fragment.workData.getPosts().size() <= 0)) {
            this.runnable.callback.fragment.loadWorks(((WorkInfo.WorkDataInfo.Posts) this.runnable.callback.fragment.workData.getPosts().get(this.runnable.callback.fragment.workData.getPosts().size() - 1)).getPid());
        }
    }
}
