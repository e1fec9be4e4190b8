/*
 * Runnable that ends the pull-to-refresh only on the first page, and only while the list view
 * exists.
 */
package com.tencent.kameng.fragment.homechildhfragment;

class RefreshCompleteTask implements Runnable {
    final HomeConcernRequestCallback owner;

    RefreshCompleteTask(HomeConcernRequestCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        if (owner.fragment.pageNumber == 1 && owner.fragment.canContentView != null) {
            owner.fragment.canContentView.refreshComplete(10);
        }
    }
}
