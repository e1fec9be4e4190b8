/*
 * Refreshes network info on demand: it takes the first answer to the network-state permission
 * check and lets PermissionResultConsumer push the result into the monitor's subject.
 */
package com.tencent.http.network;

import android.Manifest;

class NetworkRefreshAction implements io.reactivex.functions.Action {

    final NetworkMonitor monitor;

    NetworkRefreshAction(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.getPermissionChecker().checkPermissions(monitor.context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE})
                .take(1L)
                .subscribe(new PermissionResultConsumer(this));
    }
}
