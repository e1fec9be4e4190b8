/*
 * On an unauthorized response, logs the user out through ActivityStarter with the fragment's host
 * activity, on the UI thread.
 */
package com.tencent.kameng.fragment.usermanup;

import com.tencent.kameng.helper.ActivityStarter;

class WeekUpFinishRunnable implements Runnable {
    final WeekUpCallback callback;

    WeekUpFinishRunnable(WeekUpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
