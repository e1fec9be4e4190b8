/*
 * Run on the UI thread when a like-list request is unauthorized, it hands the fragment's activity
 * to ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.helper.ActivityStarter;

class LikeFinishRunnable implements Runnable {
    final LikeResponseCallback callback;

    LikeFinishRunnable(LikeResponseCallback likeResponseCallback) {
        this.callback = likeResponseCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.fragment.getActivity());
    }
}
