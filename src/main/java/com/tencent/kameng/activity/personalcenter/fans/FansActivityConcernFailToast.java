/*
 * Posted from the concern callback's error hook; shows the concern_fail string, resolved through
 * the activity's resources, as a centered TipsToast.
 */
package com.tencent.kameng.activity.personalcenter.fans;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FansActivityConcernFailToast implements Runnable {

    private final FansActivityConcernCallback outer;

    FansActivityConcernFailToast(FansActivityConcernCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        TipsToast.showCenter(outer.activity.getResources().getString(R.string.concern_fail));
    }
}
