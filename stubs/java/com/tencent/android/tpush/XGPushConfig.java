package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.XGPushConfig (the maker's SDK, not fetched):
 * keeps the access id/key and debug flag; the token is the one XGPushManager.registerPush gave the device
 * (empty before that).
 */
public class XGPushConfig {

    private static volatile long accessId;
    private static volatile String accessKey = "";
    private static volatile boolean debug;

    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }

    public static boolean setAccessId(Context context, long id) {
        accessId = id;
        return true;
    }

    public static boolean setAccessKey(Context context, String key) {
        accessKey = key;
        return true;
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("xg_cache", Context.MODE_PRIVATE).getString("token", "");
    }
}
