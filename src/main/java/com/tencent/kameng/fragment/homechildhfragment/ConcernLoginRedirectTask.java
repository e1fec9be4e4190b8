/*
 * Runnable posted by FollowActionCallback when the follow request is unauthorized; it logs the
 * user out from the fragment's activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernLoginRedirectTask implements Runnable {
    final FollowActionCallback task;

    ConcernLoginRedirectTask(FollowActionCallback callback) {
        task = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(task.fragment.getActivity());
    }
}
