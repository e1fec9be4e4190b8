/*
 * Reads the subscriber ID into DeviceInfo.imsi each time a permission result arrives, without
 * checking the boolean. Any exception, such as a SecurityException, is ignored and leaves imsi
 * unchanged.
 */
package com.tencent.base.device;

import android.content.Context;
import android.telephony.TelephonyManager;

@SuppressWarnings("Convert2Lambda")
final class SubscriberIdListener implements io.reactivex.functions.Consumer<Boolean> {

    final Context context;

    SubscriberIdListener(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Boolean isPermissionGranted) {
        try {
            TelephonyManager tmanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            DeviceInfo.imsi = tmanager.getSubscriberId();
        } catch (Exception e) {
            // ignore
        }
    }

}
