package com.tencent.http.network;

class IntegerConsumer implements b.a.d.e<Integer> {

    final NetworkStateManager owner;

    IntegerConsumer(NetworkStateManager owner) {

        this.owner = owner;

    }

    @Override
    public void a(Integer integer) {
        owner.subscriptionId = integer;
    }
}
