/*
 * On an unauthorized response, logs the user out through ActivityStarter with the fragment's host
 * activity, on the UI thread.
 */
package com.tencent.kameng.fragment.usermanup;

import com.tencent.kameng.helper.ActivityStarter;

class DayUpFinishRunnable implements Runnable {
    final DayUpCallback callback;

    DayUpFinishRunnable(DayUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
