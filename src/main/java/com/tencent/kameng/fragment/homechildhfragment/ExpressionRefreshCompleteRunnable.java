/*
 * Posted from the request-end hook of the normal-page expression callback. On the first page it
 * ends the list's refresh indicator, passing a page size of 10.
 */
package com.tencent.kameng.fragment.homechildhfragment;

class ExpressionRefreshCompleteRunnable implements Runnable {
    final HomeExpressionRequestCallback callback;

    ExpressionRefreshCompleteRunnable(HomeExpressionRequestCallback homeExpressionRequestCallback) {
        this.callback = homeExpressionRequestCallback;
    }

    @Override
    public void run() {
        if (HomeExpressionFragment.pageNum == 1) {
            this.callback.fragment.canContentView.refreshComplete(10);
        }
    }
}
