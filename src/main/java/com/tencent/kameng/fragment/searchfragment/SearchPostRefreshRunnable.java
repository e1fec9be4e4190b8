/*
 * Ends the pull-to-refresh state when a first-page post search finishes; later pages are left
 * alone here.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchPostRefreshRunnable implements Runnable {
    final SearchPostCallback callback;

    SearchPostRefreshRunnable(SearchPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.page == 1) {
            callback.fragment.canContentView.refreshComplete(10);
        }
    }
}
