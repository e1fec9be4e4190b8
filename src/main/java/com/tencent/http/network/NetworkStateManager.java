package com.tencent.http.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import b.a.k_2;

import com.tencent.http.config.ConnectionStatus;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.rxcommond.RxBroadcast;

public class NetworkStateManager implements NetworkStateSource {

    private SubscriptionMonitor subscriptionMonitor;
    NetworkMonitor networkMonitor;

    private Context context;
    b.a.k.a_2<ConnectionStatus> stateSubject;

    Integer subscriptionId;

    public NetworkStateManager(Context context) {

        this.context = context;
        stateSubject = b.a.k.a_2.m();
        stateSubject.a_(new NetworkState.NetworkStateBuilder().markUnknown().build());
        initMonitors();
    }

    @Override
    public k_2<ConnectionStatus> observeStates() {
        return stateSubject.d();
    }

    @Override
    public ConnectionStatus currentState() {
        return stateSubject.n();
    }

    // returns the last known state; the permission/connectivity check below completes asynchronously
    public boolean isNetworkAvailable() {

        boolean old = currentState().isConnected();
        final boolean[] result = {currentState().isConnected()};

        networkMonitor.observePermission()
                .b(new AvailabilityMapper(this, result))
                .a(b.a.a.b.a_2.a())
                .d(new BooleanChangeConsumer(this, old));

        return result[0];
    }

    private void initMonitors() {
        subscriptionMonitor = new SubscriptionMonitor(context);
        networkMonitor = new NetworkMonitor(context);

        subscriptionMonitor.getObservable().d(new IntegerConsumer(this));

        networkMonitor.observeNetworkInfo().b(new NetStatusMapper(this)).d(new NetworkStateConsumer(this));

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        RxBroadcast.observe(context, filter).b(b.a.j.a_2.a()).d(new NetStatusReceiver(this));

    }

    @Override
    public void init(Context context) {

    }
}
