/*
 * Reacts to connectivity changes for the download service. With a connected active network it asks
 * the controller to start, which does nothing if the state is already 2 or init has not run.
 * Otherwise it marks the controller paused. Without a connectivity manager it stops the service.
 */
package com.tencent.kameng.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkReceiver extends BroadcastReceiver {
    final DownloadService service;

    NetworkReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null || service.controller == null) {
            service.stopSelf();
            return;
        }
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            service.controller.startDownload();
        } else {
            service.controller.setPaused();
        }
    }
}
