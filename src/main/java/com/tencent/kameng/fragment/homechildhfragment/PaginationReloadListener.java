/*
 * Retry listener set after an error reply; it requests the page that follows the last post in
 * lastData.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

class PaginationReloadListener implements OnNetWorkErrorListener {
    final NetworkErrorRetryTask task;

    PaginationReloadListener(NetworkErrorRetryTask networkErrorRetryTask) {
        task = networkErrorRetryTask;
    }

    @Override
    public void reload() {
        // With no stored posts the retry does nothing. Example: with 5 stored posts it pages from
        // the pid at index 4.
        if (task.owner.fragment.lastData != null && task.owner.fragment.lastData.getPosts_data() != null && task.owner.fragment.lastData.getPosts_data().size() > 0) {
            task.owner.fragment.loadData("pagination", task.owner.fragment.lastData.getPosts_data().get(task.owner.fragment.lastData.getPosts_data().size() - 1).getPid());
        }
    }
}
