/*
 * Runs when any user search request ends and finishes the pull-to-refresh state, but only for page
 * 1 requests.
 */
package com.tencent.kameng.fragment.searchfragment;

class RefreshCompleteRunnable implements Runnable {
    final SearchUserCallback parent;

    RefreshCompleteRunnable(SearchUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.page == 1) {
            parent.fragment.canContentView.refreshComplete(10);
        }
    }
}
