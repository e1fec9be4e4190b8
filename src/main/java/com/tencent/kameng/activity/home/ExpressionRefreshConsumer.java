package com.tencent.kameng.activity.home;

import com.tencent.http.config.ConnectionStatus;

class ExpressionRefreshConsumer implements b.a.d.e<ConnectionStatus> {
    final ShowExpressionActivity activity;

    ExpressionRefreshConsumer(ShowExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConnectionStatus oConnectionStatus) {
        switch (oConnectionStatus.getType()) {
            case 100:
                if (activity.adapter != null && !activity.isFinishing()) {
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
