/*
 * Runnable queued on the UI thread by CommentCallback when a comment request is unauthorized; it
 * logs out through the fragment's current activity.
 */
package com.tencent.kameng.fragment.fabulousfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ActivityHelperTask implements Runnable {
    final CommentCallback callback;

    ActivityHelperTask(CommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(callback.fragment.getActivity());
    }
}
