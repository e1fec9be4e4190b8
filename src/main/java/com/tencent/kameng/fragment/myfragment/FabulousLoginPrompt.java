/*
 * Runs on the UI thread after a like request from the works list gets an unauthorized reply. It
 * logs the user out through the fragment's activity.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.helper.ActivityStarter;

class FabulousLoginPrompt implements Runnable {
    final FabulousStepCallback callback;

    FabulousLoginPrompt(FabulousStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
