/*
 * Broadcast receiver used below API 23 that refreshes the monitor's network type on each
 * connectivity broadcast, using the context it receives.
 */
package com.tencent.c.a.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
  final NetworkMonitor owner;
  NetworkChangeReceiver(NetworkMonitor monitor) {
    owner = monitor;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    owner.updateCurrentNetwork(context);
  }
}
