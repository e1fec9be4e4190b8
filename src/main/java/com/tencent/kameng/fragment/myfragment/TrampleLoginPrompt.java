/*
 * Runs on the UI thread after a delete request is unauthorized. It logs the user out through the
 * fragment's activity.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.helper.ActivityStarter;

class TrampleLoginPrompt implements Runnable {
    final TrampleDeleteCallback callback;

    TrampleLoginPrompt(TrampleDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
