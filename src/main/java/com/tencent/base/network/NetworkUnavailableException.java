/*
 * An IOException, so interceptors may throw it; BaseNetworkCallback detects it by type.
 */
package com.tencent.base.network;

import java.io.IOException;

public class NetworkUnavailableException extends IOException {

    public NetworkUnavailableException() {
        super("Network Status is discounted...");
    }
}
