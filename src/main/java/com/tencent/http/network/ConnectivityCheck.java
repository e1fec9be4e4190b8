/*
 * Turns the result of the network-state permission check into a connectivity flag. With permission
 * it asks ConnectivityManager for the active network; without permission the answer is false.
 */
package com.tencent.http.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;

class ConnectivityCheck implements io.reactivex.functions.Function<Boolean, io.reactivex.ObservableSource<Boolean>> {

    final NetworkMonitor monitor;

    ConnectivityCheck(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public io.reactivex.ObservableSource<Boolean> apply(Boolean t) {
        Observable<Boolean> result;
        if (t) {
            ConnectivityManager connectivityManager = (ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // No active network counts as disconnected, and a network that is still connecting
            // counts as connected.
            result = Observable.just(info != null && info.isConnectedOrConnecting());
        } else {
            result = Observable.just(false);
        }
        return result;
    }
}
