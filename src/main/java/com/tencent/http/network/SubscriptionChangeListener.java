/*
 * Reacts to SIM subscription changes by pushing a value into the monitor's subject: the default
 * data subscription id on API levels above N, and a counter otherwise.
 */
package com.tencent.http.network;

import android.os.Build;
import android.telephony.SubscriptionManager;

class SubscriptionChangeListener extends SubscriptionManager.OnSubscriptionsChangedListener {

    final SubscriptionCallable owner;

    SubscriptionChangeListener(SubscriptionCallable owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscriptionsChanged() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            owner.monitor.subject.onNext(SubscriptionManager.getDefaultDataSubscriptionId());
        } else {
            // no data subscription id available here; emit an increasing counter to signal the change
            Integer count = owner.monitor.subject.getValue();
            // With no value yet, the first change emits 1 and the next emits 2.
            if (count == null) count = 0;
            owner.monitor.subject.onNext(count + 1);
        }
    }

}
