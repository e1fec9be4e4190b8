package com.tencent.http.network;

class BooleanChangeConsumer implements b.a.d.e<Boolean> {

    final NetworkStateManager owner;
    final boolean wasAvailable;

    BooleanChangeConsumer(NetworkStateManager owner, boolean old) {

        this.owner = owner;
        this.wasAvailable = old;
    }

    @Override
    public void a(Boolean availability) {
        if (availability != wasAvailable) {
            owner.networkMonitor.getRefreshAction().a();
        }
    }
}
