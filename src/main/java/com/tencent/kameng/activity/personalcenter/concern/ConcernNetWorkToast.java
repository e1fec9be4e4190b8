/*
 * Shows the net_work string as a centred toast, read from the resources of the FollowCallback's
 * activity.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernNetWorkToast implements Runnable {
    final FollowCallback owner;

    ConcernNetWorkToast(FollowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
