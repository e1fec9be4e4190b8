/*
 * Reads the CHANNEL entry of this application's manifest meta-data and returns an empty string
 * when it is missing.
 */
package com.tencent.base.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道号：AndroidManifest 中 application 的 meta-data "CHANNEL"
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A null Bundle means the manifest declares no meta-data at all.
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            // String.valueOf covers non-string values; a numeric entry 1001 comes back as "1001".
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
