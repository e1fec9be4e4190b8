/*
 * Posted on the UI thread when a post search is answered as unauthorized; it passes the host
 * activity to ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.helper.ActivityStarter;

class SearchPostHideLoadingRunnable implements Runnable {
    final SearchPostCallback callback;

    SearchPostHideLoadingRunnable(SearchPostCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
