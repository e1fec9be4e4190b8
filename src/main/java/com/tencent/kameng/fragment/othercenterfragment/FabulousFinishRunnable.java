/*
 * Run on the UI thread when a like request is unauthorized, it hands the fragment's activity to
 * ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.helper.ActivityStarter;

class FabulousFinishRunnable implements Runnable {
    final FabulousCallback2 callback;

    FabulousFinishRunnable(FabulousCallback2 fabulousCallback2) {
        this.callback = fabulousCallback2;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.fragment.getActivity());
    }
}
