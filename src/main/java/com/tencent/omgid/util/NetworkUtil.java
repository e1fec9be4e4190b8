/*
 * Reports whether the device has an active network that is connected, and treats any failure on
 * the way as no network.
 */
package com.tencent.omgid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service and the absence of an active network both end as
            // false rather than throwing.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            Logger.logWarningWithError("isNetworkAvailable", e);
            return false;
        }
    }
}
