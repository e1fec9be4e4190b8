/*
 * Handles the answer to the network-state permission check. When permission is granted it looks up
 * the active network, falls back to the Wi-Fi and then the mobile network info, and pushes the
 * result into the monitor's subject.
 */
package com.tencent.http.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class PermissionResultConsumer implements io.reactivex.functions.Consumer<Boolean> {

    final NetworkRefreshAction owner;

    PermissionResultConsumer(NetworkRefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean permit) {
        // A denied permission pushes nothing, so the subject keeps its previous value.
        if (permit) {
            try {
                ConnectivityManager cm = (ConnectivityManager) owner.monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (null == networkInfo) {
                    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                }
                if (null == networkInfo) {
                    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                }
                // Any exception raised by the lookups or the push is swallowed, leaving the
                // subject as it was.
                owner.monitor.networkSubject.onNext(networkInfo);
            } catch (Exception e) {
            }
        }
    }
}
