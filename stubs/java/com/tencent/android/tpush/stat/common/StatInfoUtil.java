package com.tencent.android.tpush.stat.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONObject;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.stat.common.StatInfoUtil (the maker's SDK, not fetched):
 * reads the device's values the stat events put in their JSON.
 */
public class StatInfoUtil {

    private static final String SDK_VERSION = "3.2.2";

    public static String getAppVersion(Context context, long accessId) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    // XG 的 token 为 40 位以上的十六进制串
    public static boolean isValidToken(String token) {
        return token != null && token.trim().length() >= 40 && token.trim().matches("[0-9a-fA-F]+");
    }

    public static String getSdkVersion(Context context, long accessId) {
        return SDK_VERSION;
    }

    public static String getDefaultSdkVersion(Context context) {
        return SDK_VERSION;
    }

    // 设备状态：系统版本、机型、网络
    public static JSONObject getDeviceState(Context context, boolean full) {
        JSONObject json = new JSONObject();
        try {
            json.put("os", Build.VERSION.SDK_INT);
            json.put("md", Build.MODEL);
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            json.put("nt", info == null ? "" : info.getTypeName());
        } catch (Throwable t) {
            // 读不到的值不放
        }
        return json;
    }

    // 新装首次会话时上报 ncts
    public static boolean shouldPutNcts(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("xg_stat", Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean("ncts", false);
        if (first) {
            prefs.edit().putBoolean("ncts", true).apply();
        }
        return first;
    }
}
