/*
 * Ends the pull-to-refresh state when a first-page topic search finishes; later pages are left
 * alone here.
 */
package com.tencent.kameng.fragment.searchfragment;

class SearchTopicRefreshRunnable implements Runnable {
    final SearchTopicCallback callback;

    SearchTopicRefreshRunnable(SearchTopicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.page == 1) {
            callback.fragment.canContentView.refreshComplete(10);
        }
    }
}
