package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport (the maker's crash-report SDK, not
 * fetched): keeps the app id and debug flag it is started with; no crash is sent anywhere (there is no
 * Bugly server here).
 */
public class CrashReport {

    private static volatile String appId;
    private static volatile boolean debug;

    public static void initCrashReport(Context context, String crashReportAppId, boolean isDebug) {
        appId = crashReportAppId;
        debug = isDebug;
    }
}
