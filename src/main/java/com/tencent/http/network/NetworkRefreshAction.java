package com.tencent.http.network;

import android.Manifest;

class NetworkRefreshAction implements b.a.d.a_2 {

    final NetworkMonitor monitor;

    NetworkRefreshAction(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void a() {
        monitor.getPermissionChecker().checkPermissions(monitor.context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE})
                .a(1L)
                .d(new PermissionResultConsumer(this));
    }
}
