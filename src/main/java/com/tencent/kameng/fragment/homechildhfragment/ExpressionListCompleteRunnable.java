/*
 * Runs on the UI thread after the hot-list expression request is rejected as unauthorized, and
 * passes the fragment's activity to the logout helper.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ExpressionListCompleteRunnable implements Runnable {
    final ExpressionListRequestCallback callback;

    ExpressionListCompleteRunnable(ExpressionListRequestCallback expressionListRequestCallback) {
        this.callback = expressionListRequestCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.fragment.getActivity());
    }
}
