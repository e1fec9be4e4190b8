/*
 * Runs on the UI thread after a like toggle from the liked list is unauthorized. It logs the user
 * out through the fragment's activity.
 */
package com.tencent.kameng.fragment.myfragment;

import com.tencent.kameng.helper.ActivityStarter;

class LikeLoginPrompt implements Runnable {
    final LikeFabulousCallback callback;

    LikeLoginPrompt(LikeFabulousCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
