/*
 * Deferred source for SubscriptionMonitor. On each subscription it registers a new
 * SubscriptionChangeListener with SubscriptionManager, stores it on the monitor, and returns the
 * monitor's subject of subscription ids.
 */
package com.tencent.http.network;

import android.content.Context;
import android.telephony.SubscriptionManager;

import java.util.concurrent.Callable;

class SubscriptionCallable implements Callable {

    final SubscriptionMonitor monitor;
    final Context context;

    SubscriptionCallable(SubscriptionMonitor monitor, Context context) {

        this.monitor = monitor;
        this.context = context;
    }

    @Override
    public Object call() {
        return subscribeChanges();
    }

    public io.reactivex.ObservableSource<Integer> subscribeChanges() {
        try {
            monitor.listener = new SubscriptionChangeListener(this);
            // Exceptions and errors from registration are both swallowed and the subject is
            // returned anyway, so subscribers then get no updates from a listener.
            SubscriptionManager.from(context).addOnSubscriptionsChangedListener(monitor.listener);

        } catch (Exception | Error e) {
        }

        return monitor.subject;
    }
}
