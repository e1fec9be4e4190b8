package com.tencent.http.network;

import android.content.Context;
import android.telephony.SubscriptionManager;

class SubscriptionDisposer implements b.a.d.a_2 {

    final SubscriptionMonitor monitor;
    final Context context;

    SubscriptionDisposer(SubscriptionMonitor monitor, Context context) {
        this.monitor = monitor;
        this.context = context;

    }

    @Override
    public void a() {
        if (monitor.listener != null) {
            SubscriptionManager.from(context).removeOnSubscriptionsChangedListener(monitor.listener);
        }

    }
}
