/*
 * Describes a network connection through a connected flag, a type code and a subtype code.
 */
package com.tencent.http.config;

public interface ConnectionStatus {
    boolean isConnected();
    int getType();
    int getSubtype();
}
