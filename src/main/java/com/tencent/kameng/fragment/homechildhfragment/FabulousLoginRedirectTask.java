/*
 * Runnable posted by FabulousRequestCallback when the like request is unauthorized; it logs the
 * user out from the fragment's activity.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class FabulousLoginRedirectTask implements Runnable {
    final FabulousRequestCallback task;

    FabulousLoginRedirectTask(FabulousRequestCallback callback) {
        task = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(task.fragment.getActivity());
    }
}
