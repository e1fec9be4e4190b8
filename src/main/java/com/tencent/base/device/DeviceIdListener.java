package com.tencent.base.device;

import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressWarnings("Convert2Lambda")
final class DeviceIdListener implements b.a.d.e<Boolean> {

    final Context context;

    DeviceIdListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Boolean isPermissionGranted) {
        if(isPermissionGranted) {
            try {
                TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                DeviceInfo.imei = tmanager.getDeviceId();
            } catch (SecurityException e) {
                // ignore
            }
        }
    }

}
