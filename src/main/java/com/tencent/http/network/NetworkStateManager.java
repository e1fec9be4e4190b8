/*
 * Keeps the current connection state in a BehaviorSubject seeded with an unknown state, so
 * currentState has a value from the start. The constructor wires three sources. Subscription
 * changes store an id. Network info from NetworkMonitor goes through NetStatusMapper and the
 * resulting states are pushed into the subject. Connectivity broadcasts go to NetStatusReceiver on
 * the computation scheduler. observeStates replays the latest state and then emits only changes.
 */
package com.tencent.http.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;

import com.tencent.http.config.ConnectionStatus;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.rxcommond.RxBroadcast;

public class NetworkStateManager implements NetworkStateSource {

    private SubscriptionMonitor subscriptionMonitor;
    NetworkMonitor networkMonitor;

    private Context context;
    io.reactivex.subjects.BehaviorSubject<ConnectionStatus> stateSubject;

    Integer subscriptionId;

    public NetworkStateManager(Context context) {

        this.context = context;
        stateSubject = io.reactivex.subjects.BehaviorSubject.create();
        // The seed has type 200, so isConnected reports true until a real state arrives.
        stateSubject.onNext(new NetworkState.NetworkStateBuilder().markUnknown().build());
        initMonitors();
    }

    @Override
    public Observable<ConnectionStatus> observeStates() {
        // distinctUntilChanged relies on NetworkState.equals, so a new state that differs only in
        // fields equals ignores, such as apn, is not emitted.
        return stateSubject.distinctUntilChanged();
    }

    @Override
    public ConnectionStatus currentState() {
        return stateSubject.getValue();
    }

    // returns the last known state; the permission/connectivity check below completes asynchronously
    public boolean isNetworkAvailable() {

        // The value from before the check is captured so BooleanChangeConsumer can trigger a
        // refresh when the new answer differs.
        boolean old = currentState().isConnected();
        final boolean[] result = {currentState().isConnected()};

        networkMonitor.observePermission()
                .flatMap(new AvailabilityMapper(this, result))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BooleanChangeConsumer(this, old));

        return result[0];
    }

    /**
     * Runs after stateSubject is seeded, because the subscriptions made here may push states into
     * it straight away.
     */
    private void initMonitors() {
        subscriptionMonitor = new SubscriptionMonitor(context);
        networkMonitor = new NetworkMonitor(context);

        subscriptionMonitor.getObservable().subscribe(new IntegerConsumer(this));

        networkMonitor.observeNetworkInfo().flatMap(new NetStatusMapper(this)).subscribe(new NetworkStateConsumer(this));

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        RxBroadcast.observe(context, filter).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe(new NetStatusReceiver(this));

    }

    @Override
    public void init(Context context) {

    }
}
