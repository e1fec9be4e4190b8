/*
 * Keeps the statistics SDK's identifiers in volatile statics and reads ids stored by IdManager.
 * The app key and user id are set by the SDK entry and default to empty strings; the Android id is
 * read once and cached. Most getters ignore their context and simply delegate to DeviceInfoUtil or
 * IdManager.
 */
package com.tencent.cache;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.c.a.deviceid.IdManager;
import com.tencent.c.a.deviceid.IdRecord;

/**
 * 统计 SDK 的应用 / 设备标识：appkey、用户 id（由 SDK 入口传入）、android id、omgid
 */
public class DeviceInfo {

    private static volatile String appKey = "";
    private static volatile String userId = "";
    /**
     * Null means not yet read; a missing system value is cached as an empty string, so it is read
     * only once.
     */
    private static volatile String androidId;

    public static void init(Context context) {
        getAndroidId(context);
    }

    public static void setAppKey(String key) {
        // Null is stored as an empty string, so getters never return null.
        appKey = key == null ? "" : key;
    }

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static String getAppKey(Context context) {
        return appKey;
    }

    public static String getUserId(Context context) {
        return userId;
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getAndroidId(Context context) {
        if (androidId == null) {
            // Two threads may both read the setting before the field is set; they store the same
            // value.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = id == null ? "" : id;
        }
        return androidId;
    }

    public static String getImei(Context context) {
        return DeviceInfoUtil.getImei(context);
    }

    public static String getAppVersion(Context context) {
        return DeviceInfoUtil.getAppVersion(context);
    }

    public static String getChannel(Context context) {
        return DeviceInfoUtil.getChannel(context);
    }

    // 本地保存的 omgid（类型 0）
    public static String getOmgId(Context context) {
        return readId(context, 0);
    }

    // 本地保存的 omgbizid（类型 1）
    public static String getOmgBizId(Context context) {
        return readId(context, 1);
    }

    /**
     * Both a missing record and an empty id give an empty string.
     */
    private static String readId(Context context, int type) {
        IdRecord record = IdManager.getInstance(context).getId(type);
        return record == null || TextUtils.isEmpty(record.id) ? "" : record.id;
    }
}
