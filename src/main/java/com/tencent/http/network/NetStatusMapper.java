package com.tencent.http.network;

import android.net.NetworkInfo;

import b.a.k_2;

class NetStatusMapper implements b.a.d.f<NetworkInfo, b.a.o<NetworkState>> {

    final NetworkStateManager monitor;

    NetStatusMapper(NetworkStateManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public b.a.o<NetworkState> a(NetworkInfo info) {
        final NetworkState.NetworkStateBuilder builder = new NetworkState.NetworkStateBuilder();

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

        return k_2.b(builder.build());
    }
}
