/*
 * Maps a ConnectionStatus to its subtype number so DeviceInfo can detect subtype changes with
 * distinctUntilChanged.
 */
package com.tencent.base.device;

import com.tencent.http.config.ConnectionStatus;

@SuppressWarnings("Convert2Lambda")
final class ResultCodeMapper implements io.reactivex.functions.Function<ConnectionStatus, Integer> {
    @Override
    public Integer apply(ConnectionStatus connectionStatus) {
        return connectionStatus.getSubtype();
    }
}
