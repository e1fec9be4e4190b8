/*
 * Reads the device ID from TelephonyManager into DeviceInfo.imei when a permission result of true
 * arrives; a false result reads nothing.
 */
package com.tencent.base.device;

import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressWarnings("Convert2Lambda")
final class DeviceIdListener implements io.reactivex.functions.Consumer<Boolean> {

    final Context context;

    DeviceIdListener(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Boolean isPermissionGranted) {
        if(isPermissionGranted) {
            // A SecurityException from getDeviceId is swallowed, leaving imei as it was, null if
            // never set.
            try {
                TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                DeviceInfo.imei = tmanager.getDeviceId();
            } catch (SecurityException e) {
                // ignore
            }
        }
    }

}
