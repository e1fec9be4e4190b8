package com.tencent.http.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b.a.k_2;

class ConnectivityCheck implements b.a.d.f<Boolean, b.a.o<Boolean>> {

    final NetworkMonitor monitor;

    ConnectivityCheck(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public b.a.o<Boolean> a(Boolean t) {
        k_2<Boolean> result;
        if (t) {
            ConnectivityManager connectivityManager = (ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            result = k_2.b(info != null && info.isConnectedOrConnecting());
        } else {
            result = k_2.b(false);
        }
        return result;
    }
}
