/*
 * Runnable posted when the like request finds no network. It shows the net_work string resource as
 * a centered toast through TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class FabulousNetworkErrorRunnable implements Runnable {
    final FabulousStepCallback callback;

    FabulousNetworkErrorRunnable(FabulousStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.callback.activity.getResources().getString(R.string.net_work));
    }
}
