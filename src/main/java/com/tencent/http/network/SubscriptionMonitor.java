/*
 * Exposes subscription-change values as an observable. On subscribe, the deferred
 * SubscriptionCallable registers a listener and returns the shared subject. Values are delivered
 * on the main thread. A value is passed on only after 2 seconds go by without a newer one, and
 * repeated values are dropped.
 */
package com.tencent.http.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class SubscriptionMonitor {

    /**
     * Shared with SubscriptionChangeListener, which pushes into it and, below N, reads its last
     * value to build the counter.
     */
    io.reactivex.subjects.BehaviorSubject<Integer> subject = io.reactivex.subjects.BehaviorSubject.create();
    SubscriptionManager.OnSubscriptionsChangedListener listener;

    private Observable<Integer> observable;

    public SubscriptionMonitor(Context context) {

        subject.doOnDispose(new SubscriptionDisposer(this, context));
        observable = Observable.defer(new SubscriptionCallable(this, context)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).throttleWithTimeout(2L, TimeUnit.SECONDS).distinctUntilChanged();

    }

    public Observable<Integer> getObservable() {
        return observable;
    }
}
