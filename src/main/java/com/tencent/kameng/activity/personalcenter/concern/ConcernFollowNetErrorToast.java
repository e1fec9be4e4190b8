/*
 * Shows the net_work string as a centred toast for ConcernFollowCallback when its follow request
 * finds the network unavailable.
 */
package com.tencent.kameng.activity.personalcenter.concern;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernFollowNetErrorToast implements Runnable {
    final ConcernFollowCallback owner;

    ConcernFollowNetErrorToast(ConcernFollowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TipsToast.showCenter(owner.activity.getResources().getString(R.string.net_work));
    }
}
