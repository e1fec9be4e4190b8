/*
 * Runnable that, when run, passes the activity of the fragment held by the given
 * WorksResponseCallback to ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ActivityLaunchRunnable implements Runnable {
    final WorksResponseCallback outer;
    ActivityLaunchRunnable(WorksResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ActivityStarter.logout(outer.fragment.getActivity());
    }
}
