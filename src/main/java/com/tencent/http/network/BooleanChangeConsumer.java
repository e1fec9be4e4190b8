/*
 * Compares a new availability value with the one captured before the check, and runs the network
 * monitor's refresh only when they differ, e.g. false before and true now.
 */
package com.tencent.http.network;

class BooleanChangeConsumer implements io.reactivex.functions.Consumer<Boolean> {

    final NetworkStateManager owner;
    final boolean wasAvailable;

    BooleanChangeConsumer(NetworkStateManager owner, boolean old) {

        this.owner = owner;
        this.wasAvailable = old;
    }

    @Override
    public void accept(Boolean availability) throws Exception {
        if (availability != wasAvailable) {
            owner.networkMonitor.getRefreshAction().run();
        }
    }
}
