/*
 * Posted on the UI thread when a topic search is answered as unauthorized; it passes the host
 * activity to ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.helper.ActivityStarter;

class SearchTopicHideLoadingRunnable implements Runnable {
    final SearchTopicCallback callback;

    SearchTopicHideLoadingRunnable(SearchTopicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
