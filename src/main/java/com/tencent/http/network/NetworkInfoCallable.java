/*
 * Supplies the deferred source for NetworkMonitor.observeNetworkInfo: on each subscription it
 * starts a refresh and then returns the monitor's BehaviorSubject of network info.
 */
package com.tencent.http.network;

import android.net.NetworkInfo;

import java.util.concurrent.Callable;

class NetworkInfoCallable implements Callable {

    final NetworkMonitor monitor;

    NetworkInfoCallable(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Object call() throws Exception {
        return fetchNetworkInfo();
    }

    public io.reactivex.ObservableSource<? extends NetworkInfo> fetchNetworkInfo() throws Exception {
        // Requesting the refresh before returning the subject lets the new subscriber receive the
        // info that the refresh pushes.
        monitor.getRefreshAction().run();
        return monitor.networkSubject;
    }
}
