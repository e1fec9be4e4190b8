/*
 * Logs the user out through ActivityStarter when a user search is answered as unauthorized,
 * running on the UI thread.
 */
package com.tencent.kameng.fragment.searchfragment;

import com.tencent.kameng.helper.ActivityStarter;

class LoginRedirectRunnable implements Runnable {
    final SearchUserCallback parent;

    LoginRedirectRunnable(SearchUserCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ActivityStarter.logout(parent.fragment.getActivity());
    }
}
