/*
 * RxJava consumer of connection status events that redraws the expression list. It sets the static
 * ShowExpressionActivity.isRefresh flag and then calls notifyDataSetChanged on the activity's
 * adapter.
 */
package com.tencent.kameng.activity.home;

import com.tencent.http.config.ConnectionStatus;

class ExpressionRefreshConsumer implements io.reactivex.functions.Consumer<ConnectionStatus> {
    final ShowExpressionActivity activity;

    ExpressionRefreshConsumer(ShowExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ConnectionStatus oConnectionStatus) {
        // Type 100 and every other type take the same path, so the result does not depend on the
        // type.
        switch (oConnectionStatus.getType()) {
            case 100:
                if (activity.adapter != null && !activity.isFinishing()) {
                    // Nothing happens while the adapter is still null or once the activity is
                    // finishing.
                    ShowExpressionActivity.isRefresh = true;
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                if (activity.adapter != null && !activity.isFinishing()) {
                    ShowExpressionActivity.isRefresh = true;
                    activity.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
