/*
 * Copies each availability value into the caller's one-element array and passes it on unchanged,
 * so NetworkStateManager can return it if the value arrives before the array is read.
 */
package com.tencent.http.network;

import io.reactivex.Observable;

class AvailabilityMapper implements io.reactivex.functions.Function<Boolean, io.reactivex.ObservableSource<Boolean>> {

    final NetworkStateManager owner;
    final boolean[] result;


    AvailabilityMapper(NetworkStateManager owner, boolean[] result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public io.reactivex.ObservableSource<Boolean> apply(Boolean availability) {
        result[0] = availability;
        return Observable.just(availability);
    }
}
