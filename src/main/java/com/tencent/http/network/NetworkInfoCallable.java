package com.tencent.http.network;

import android.net.NetworkInfo;

import java.util.concurrent.Callable;

class NetworkInfoCallable implements Callable {

    final NetworkMonitor monitor;

    NetworkInfoCallable(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Object call() {
        return fetchNetworkInfo();
    }

    public b.a.o<? extends NetworkInfo> fetchNetworkInfo() {
        monitor.getRefreshAction().a();
        return monitor.networkSubject;
    }
}
