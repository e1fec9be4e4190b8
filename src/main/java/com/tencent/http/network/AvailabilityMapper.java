package com.tencent.http.network;

import b.a.k_2;

class AvailabilityMapper implements b.a.d.f<Boolean, b.a.o<Boolean>> {

    final NetworkStateManager owner;
    final boolean[] result;


    AvailabilityMapper(NetworkStateManager owner, boolean[] result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public b.a.o<Boolean> a(Boolean availability) {
        result[0] = availability;
        return k_2.b(availability);
    }
}
