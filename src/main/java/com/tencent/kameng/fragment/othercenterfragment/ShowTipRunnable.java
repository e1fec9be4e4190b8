/*
 * Despite its name, when run it passes the activity of the FabulousCallback's fragment to
 * ActivityStarter.logout.
 */
package com.tencent.kameng.fragment.othercenterfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ShowTipRunnable implements Runnable {
    final FabulousCallback parent;

    ShowTipRunnable(FabulousCallback fabulousCallback){
        this.parent = fabulousCallback;
    }

    @Override
    public void run() {

        ActivityStarter.logout(this.parent.fragment.getActivity());
    }
}
