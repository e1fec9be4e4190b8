/*
 * Removes the monitor's registered subscription listener from SubscriptionManager when run, and
 * does nothing if no listener was registered.
 */
package com.tencent.http.network;

import android.content.Context;
import android.telephony.SubscriptionManager;

class SubscriptionDisposer implements io.reactivex.functions.Action {

    final SubscriptionMonitor monitor;
    final Context context;

    SubscriptionDisposer(SubscriptionMonitor monitor, Context context) {
        this.monitor = monitor;
        this.context = context;

    }

    @Override
    public void run() {
        if (monitor.listener != null) {
            SubscriptionManager.from(context).removeOnSubscriptionsChangedListener(monitor.listener);
        }

    }
}
