/*
 * Handles each broadcast intent by running the manager's refresh action; the contents of the
 * intent are ignored.
 */
package com.tencent.http.network;

import android.content.Intent;

class NetStatusReceiver implements io.reactivex.functions.Consumer<Intent> {

    final NetworkStateManager monitor;

    NetStatusReceiver(NetworkStateManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public void accept(Intent intent) throws Exception {
        monitor.networkMonitor.getRefreshAction().run();
    }
}
