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

    public io.reactivex.ObservableSource<? extends NetworkInfo> fetchNetworkInfo() {
        monitor.getRefreshAction().run();
        return monitor.networkSubject;
    }
}
