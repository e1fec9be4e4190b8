/*
 * Turns a NetworkInfo into a one-item stream of NetworkState. The info is classed as Wi-Fi,
 * another live connection, or disconnected, and the manager's subscription id is attached when it
 * is set.
 */
package com.tencent.http.network;

import android.net.NetworkInfo;

import io.reactivex.Observable;

class NetStatusMapper implements io.reactivex.functions.Function<NetworkInfo, io.reactivex.ObservableSource<NetworkState>> {

    final NetworkStateManager monitor;

    NetStatusMapper(NetworkStateManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public io.reactivex.ObservableSource<NetworkState> apply(NetworkInfo info) {
        final NetworkState.NetworkStateBuilder builder = new NetworkState.NetworkStateBuilder();

        // Type 1 is ConnectivityManager.TYPE_WIFI. A live Wi-Fi network is only marked as Wi-Fi,
        // and its info is not stored.
        if (info != null && info.isConnectedOrConnecting() && info.getType() == 1) {
            builder.markWifi();
        } else if (info != null && (info == null || info.isConnectedOrConnecting())) {
            builder.setNetworkInfo(info);
        } else {
            builder.markDisconnected();
        }

        if (monitor.subscriptionId != null) {
            builder.setSubtype(monitor.subscriptionId);
        }

        return Observable.just(builder.build());
    }
}
