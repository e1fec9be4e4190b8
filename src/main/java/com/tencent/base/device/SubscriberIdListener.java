package com.tencent.base.device;

import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressWarnings("Convert2Lambda")
final class SubscriberIdListener implements b.a.d.e<Boolean> {

    final Context context;

    SubscriberIdListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Boolean isPermissionGranted) {
        try {
            TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceInfo.imsi = tmanager.getSubscriberId();
        } catch (Exception e) {
            // ignore
        }
    }

}
