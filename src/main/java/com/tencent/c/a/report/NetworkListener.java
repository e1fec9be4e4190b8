/*
 * Receives the previous and new network type codes from NetworkMonitor.
 */
package com.tencent.c.a.report;

public interface NetworkListener {
    void onNetworkChanged(int i, int j);
} // interface NetworkListener
