/*
 * Callback used on API 23 and later that refreshes the monitor's network type whenever any network
 * becomes available or is lost, using the monitor's own context.
 */
package com.tencent.c.a.report;

import android.net.ConnectivityManager;
import android.net.Network;

class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

  final NetworkMonitor owner;
  NetworkCallbackImpl(NetworkMonitor monitor) {
    owner = monitor;
  }

  @Override
  public void onAvailable(Network network) {
    owner.updateCurrentNetwork(owner.context);
  }

  @Override
  public void onLost(Network network) {
    owner.updateCurrentNetwork(owner.context);
  }
}
