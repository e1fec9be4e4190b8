/*
 * Runs on the UI thread when the activities request returns an error response, and passes the
 * fragment's activity to ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.kameng.helper.ActivityStarter;

class FindFragmentLoginPrompt implements Runnable {
    final FindFragmentActivitiesCallback callback;

    FindFragmentLoginPrompt(FindFragmentActivitiesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.fragment.getActivity());
    }
}
