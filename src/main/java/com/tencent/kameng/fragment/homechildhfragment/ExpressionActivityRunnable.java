/*
 * Runs on the UI thread after the normal-page expression request is rejected as unauthorized, and
 * passes the fragment's activity to the logout helper.
 */
package com.tencent.kameng.fragment.homechildhfragment;

import com.tencent.kameng.helper.ActivityStarter;

class ExpressionActivityRunnable implements Runnable {
    final HomeExpressionRequestCallback callback;

    ExpressionActivityRunnable(HomeExpressionRequestCallback homeExpressionRequestCallback) {
        this.callback = homeExpressionRequestCallback;
    }

    @Override
    public void run() {
        ActivityStarter.logout(this.callback.fragment.getActivity());
    }
}
