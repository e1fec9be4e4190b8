package com.tencent.http.network;

class NetworkStateConsumer implements b.a.d.e<NetworkState> {
    final NetworkStateManager owner;

    NetworkStateConsumer(NetworkStateManager owner) {

        this.owner = owner;
    }

    @Override
    public void a(NetworkState networkState) {
        owner.stateSubject.a_(networkState);
    }
}
