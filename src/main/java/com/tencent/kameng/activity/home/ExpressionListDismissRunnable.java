/*
 * Runnable posted on an unauthorized reply to the expression list request. It calls
 * ActivityStarter.logout with the callback's activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.helper.ActivityStarter;

class ExpressionListDismissRunnable implements Runnable {
    final ExpressionListCallback callback;

    ExpressionListDismissRunnable(ExpressionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.activity);
    }
}
