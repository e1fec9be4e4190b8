/*
 * Runs on the UI thread after a fabulous-list request gets an unauthorized response, and logs the
 * user out through ActivityStarter from the fragment's activity.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.helper.ActivityStarter;

class DismissLoadingRunnable implements Runnable {
    final FabulousRequestCallback outer;

    DismissLoadingRunnable(FabulousRequestCallback callback) {
        this.outer = callback;
    }

    public void run() {
        ActivityStarter.logout(this.outer.fragment.getActivity());
    }
}
