/*
 * Runnable that ConcernCallback posts on an error reply; it shows the concern_fail string as a
 * centered TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ConcernFailToast implements Runnable {
    final ConcernCallback callback;

    ConcernFailToast(ConcernCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(callback.activity.getResources().getString(R.string.concern_fail));
    }
}
