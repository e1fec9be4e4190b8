/*
 * Runnable posted when the expression list request finds no network. It shows the net_work string
 * resource as a centered toast through TipsToast.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.R;
import com.tencent.kameng.widget.tips.TipsToast;

class ExpressionListErrorRunnable implements Runnable {
    final ExpressionListCallback callback;

    ExpressionListErrorRunnable(ExpressionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TipsToast.showCenter(this.callback.activity.getResources().getString(R.string.net_work));
    }
}
