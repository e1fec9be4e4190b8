package com.tencent.http.network;

import android.content.Intent;

class NetStatusReceiver implements b.a.d.e<Intent> {

    final NetworkStateManager monitor;

    NetStatusReceiver(NetworkStateManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public void a(Intent intent) {
        monitor.networkMonitor.get().refresh();
    }
}
