/*
 * Runs on the UI thread after a successful expression list request and appends the received page
 * to the activity.
 */
package com.tencent.kameng.activity.home;

import com.tencent.kameng.bean.HomeExpressionListInfo;

class ExpressionListRunnable implements Runnable {
    final ExpressionListCallback callback;
    final HomeExpressionListInfo.ExpressionListDataInfo info;

    ExpressionListRunnable(ExpressionListCallback callback, HomeExpressionListInfo.ExpressionListDataInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Null data, a null list or an empty list leave the screen unchanged, so appendData only
        // receives at least one item.
        if (this.info != null && this.info.getList() != null && this.info.getList().size() > 0) {
            this.callback.activity.appendData(this.info);
        }
    }
}
