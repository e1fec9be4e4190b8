package com.tencent.base.device;

import com.tencent.http.config.ConnectionStatus;

@SuppressWarnings("Convert2Lambda")
final class ResultCodeMapper implements b.a.d.f<ConnectionStatus, Integer> {
    @Override
    public Integer a(ConnectionStatus connectionStatus) {
        return connectionStatus.getSubtype();
    }
}
