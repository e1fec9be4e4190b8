/*
 * Logs the user out through ActivityStarter when a follow request is answered as unauthorized; it
 * runs on the UI thread.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ConcernLoginRedirectRunnable implements Runnable {
    final ConcernCallback parent;

    ConcernLoginRedirectRunnable(ConcernCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.fragment.getActivity());
    }
}
