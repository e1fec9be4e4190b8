/*
 * Stores each emitted subscription id in the owning NetworkStateManager's subscriptionId field.
 */
package com.tencent.http.network;

class IntegerConsumer implements io.reactivex.functions.Consumer<Integer> {

    final NetworkStateManager owner;

    IntegerConsumer(NetworkStateManager owner) {

        this.owner = owner;

    }

    @Override
    public void accept(Integer integer) {
        owner.subscriptionId = integer;
    }
}
