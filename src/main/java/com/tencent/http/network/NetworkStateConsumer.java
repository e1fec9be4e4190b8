/*
 * Forwards each computed NetworkState into the owning manager's state subject, which observeStates
 * and currentState read.
 */
package com.tencent.http.network;

class NetworkStateConsumer implements io.reactivex.functions.Consumer<NetworkState> {
    final NetworkStateManager owner;

    NetworkStateConsumer(NetworkStateManager owner) {

        this.owner = owner;
    }

    @Override
    public void accept(NetworkState networkState) {
        owner.stateSubject.onNext(networkState);
    }
}
