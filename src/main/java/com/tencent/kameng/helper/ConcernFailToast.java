/*
 * Shows the concern_fail string as a centered toast, read from the resources of the owning
 * FollowCallback's activity.
 */
package com.tencent.kameng.helper;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

// 关注失败提示
class ConcernFailToast implements Runnable{
    final FollowCallback parent;

    ConcernFailToast(FollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TipsToast.showCenter(parent.activity.getResources().getString(R.string.concern_fail));
    }
}
