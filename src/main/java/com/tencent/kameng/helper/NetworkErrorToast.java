/*
 * Shows the net_work string as a centered toast, read from the resources of the owning
 * FollowCallback's activity.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class NetworkErrorToast implements Runnable{
    final FollowCallback parent;

    NetworkErrorToast(FollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TipsToast.showCenter(parent.activity.getResources().getString(R.string.net_work));
    }
}
