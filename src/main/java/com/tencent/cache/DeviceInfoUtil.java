/*
 * Collects device, network, app and storage facts as strings or longs for statistics and error
 * reports. Each getter queries Android services, Build, Locale or files under /proc and /system on
 * demand. The methods that catch or check failures return fallbacks such as an empty string, 0, 3
 * or -1 instead of throwing. Two static fields are shared: appContext, set by init, and
 * processName, cached after the first successful lookup. Permission-gated getters go through
 * hasPermission first, so a permission missing from the manifest silently yields the fallback.
 */
package com.tencent.cache;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.analytics.common.util.Md5Util;
import com.tencent.c.a.rule.WifiLevelComparator;
import com.tencent.stat.util.CpuUtils;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 统计 / 异常上报用的设备与应用信息
 */
public class DeviceInfoUtil {

    /**
     * The application context, taken so that no Activity is held.
     */
    private static volatile Context appContext;
    /**
     * Filled only when the running-process list contains this pid; otherwise it stays null and the
     * lookup is retried next time.
     */
    private static volatile String processName;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Asks PackageManager whether this package holds the permission; any Throwable from the query
     * is logged and counted as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            Logger.error("checkPermission", t);
            return false;
        }
    }

    /**
     * Shared by the three network getters: returns null when ACCESS_NETWORK_STATE is not granted
     * or no ConnectivityManager exists, and each caller maps that to its own fallback.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    // 1 wifi，2 移动网络，3 无网络（与 NetworkMonitor 一致）
    public static long getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A missing permission also lands here, so 3 means offline or unknown. Example: connected
        // cellular info is not TYPE_WIFI, giving 2.
        if (info == null || !info.isConnected()) {
            return 3;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static String getNetworkName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null) {
            return "";
        }
        // Prefers the subtype name and falls back to the type name when the subtype is empty; the
        // connection state is not checked here.
        return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
    }

    public static String getAccessPointName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Both null info and null extra info give an empty string.
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = getTelephony(context);
        // A null manager and a null operator string both give an empty string.
        return tm == null || tm.getNetworkOperator() == null ? "" : tm.getNetworkOperator();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = getTelephony(context);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getImei(Context context) {
        try {
            // The permission is checked before TelephonyManager is used; a null manager throws
            // inside the try and ends in the empty-string fallback.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                String imei = getTelephony(context).getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (Throwable t) {
            Logger.warn("getImei", t);
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        try {
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                // Null manager, null connection info or null MAC all fall through to an empty
                // string.
                if (info != null && info.getMacAddress() != null) {
                    return info.getMacAddress();
                }
            }
        } catch (Throwable t) {
            Logger.warn("getMacAddress", t);
        }
        return "";
    }

    public static String getWifiName(Context context) {
        try {
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null && info.getSSID() != null) {
                    // The SSID is returned as the platform reports it, which may include
                    // surrounding quotes.
                    return info.getSSID();
                }
            }
        } catch (Throwable t) {
            Logger.warn("getWifiName", t);
        }
        return "";
    }

    // 信号最强的 10 个 wifi：[{"bs":bssid,"ss":ssid}]
    public static String getWifiList(Context context) {
        try {
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
                if (results != null && !results.isEmpty()) {
                    // Sorting a new ArrayList leaves the list returned by WifiManager in its
                    // original order.
                    List<ScanResult> sorted = new ArrayList<ScanResult>(results);
                    Collections.sort(sorted, new WifiLevelComparator());
                    JSONArray array = new JSONArray();
                    // Example: 25 scan results produce the first 10 after sorting; 4 results
                    // produce all 4.
                    for (int i = 0; i < sorted.size() && i < 10; i++) {
                        JSONObject item = new JSONObject();
                        item.put("bs", sorted.get(i).BSSID);
                        item.put("ss", sorted.get(i).SSID);
                        array.put(item);
                    }
                    // The empty string, not "[]", is returned when there are no results, when
                    // permission is missing, or when building the JSON throws.
                    return array.toString();
                }
            }
        } catch (Throwable t) {
            Logger.warn("getWifiList", t);
        }
        return "";
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes an empty string, unlike the app-side AppInfo reader.
            return name == null ? "" : name;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    // 清单 meta-data "InstallChannel"
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The same manifest lookup as ChannelUtil but under a different key; the value may be
            // numeric, so String.valueOf is used.
            if (info.metaData != null && info.metaData.get("InstallChannel") != null) {
                return String.valueOf(info.metaData.get("InstallChannel"));
            }
        } catch (Throwable t) {
            Logger.warn("getChannel", t);
        }
        return "";
    }

    // 首次运行时的渠道，之后不变
    public static String getLaunchChannel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("odk_device", Context.MODE_PRIVATE);
        // Null marks first use; the stored value is never null afterwards.
        String channel = prefs.getString("launch_channel", null);
        if (channel == null) {
            channel = getChannel(context);
            // An empty channel is also stored, so later calls never re-read the manifest, even if
            // it changes.
            prefs.edit().putString("launch_channel", channel).apply();
        }
        return channel;
    }

    public static String getAppSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                // Hashes only the first signing certificate's char form, giving 32 hex characters,
                // or "0" if hashing fails.
                return Md5Util.md5(signatures[0].toCharsString());
            }
        } catch (Throwable t) {
            Logger.warn("getAppSignature", t);
        }
        return "";
    }

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // Matches this process by pid among the running app processes.
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            }
        }
        // With no match the package name is returned but not cached, so the next call searches
        // again.
        return context.getPackageName();
    }

    // 非主进程用自己的前缀区分本地存储
    public static String getPrefix(Context context) {
        String process = getProcessName(context);
        // The main process gets no prefix; process "com.app:push" gives "com.app_push_".
        return context.getPackageName().equals(process) ? "" : process.replace(':', '_') + "_";
    }

    // 异常库以用户区分
    public static String getUin(Context context) {
        // Keeps only letters, digits and underscore: "ab-12" becomes "ab12", and an empty result
        // becomes "0".
        String uin = DeviceInfo.getUserId(context).replaceAll("[^0-9A-Za-z_]", "");
        return TextUtils.isEmpty(uin) ? "0" : uin;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static long getOsVersionCode(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static String getRomName(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSdkVersion(Context context) {
        return "5.1.9.008";
    }

    public static String getCpuModel(Context context) {
        return CpuUtils.getCpuInfo().trim();
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getSensorInfo(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sm == null ? null : sm.getSensorList(Sensor.TYPE_ALL);
        StringBuilder sb = new StringBuilder();
        if (sensors != null) {
            for (Sensor sensor : sensors) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Joins sensor type numbers with commas, for example "1,4,2"; with no
                // SensorManager the result is empty.
                sb.append(sensor.getType());
            }
        }
        return sb.toString();
    }

    // su 存在视为已 root：1，否则 0
    public static long getJailbreakFlag(Context context) {
        // Only these two fixed paths are checked.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? 1 : 0;
    }

    public static long getRootStatus(Context context) {
        return getJailbreakFlag(context);
    }

    public static long getTotalRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager, info is never filled and totalMem stays 0.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info.totalMem;
    }

    // 总内存（MB）
    public static String getMemory(Context context) {
        // Bytes to binary megabytes: 4294967296 bytes gives "4096".
        return String.valueOf(getTotalRam(context) / 1024 / 1024);
    }

    // /proc/meminfo 里可用的内存（字节）
    public static long getFreeRam() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line;
            long free = -1;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\s+");
                // /proc/meminfo lists kilobytes. MemAvailable always wins; MemFree counts only
                // while nothing has been found, so "MemAvailable: 2048000 kB" gives 2048000 * 1024
                // = 2097152000 bytes whichever line comes first.
                if (parts.length >= 2 && ("MemAvailable:".equals(parts[0]) || ("MemFree:".equals(parts[0]) && free < 0))) {
                    free = Long.parseLong(parts[1]) * 1024L;
                }
            }
            // -1 when neither key appears; a read or parse error also gives -1.
            return free;
        } catch (Throwable t) {
            return -1;
        } finally {
            // Runs on success and on failure, so the reader is closed on both paths.
            IoUtil.closeQuietly(reader);
        }
    }

    public static long getFreeRomSpace() {
        return getAvailableBytes(Environment.getDataDirectory());
    }

    public static long getFreeSdSpace(Context context) {
        // -1 when not mounted, the same value getAvailableBytes returns on failure.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return getAvailableBytes(Environment.getExternalStorageDirectory());
    }

    // 外部存储 可用/总量（MB）
    public static String getSdCardInfo(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Decimal megabytes: 64000000000 available bytes give "64000" before the slash, unlike
            // getMemory's 1024 * 1024.
            return stat.getAvailableBytes() / 1000000 + "/" + stat.getTotalBytes() / 1000000;
        } catch (Throwable t) {
            return "";
        }
    }

    private static long getAvailableBytes(File dir) {
        try {
            // A StatFs failure, for example a missing path, gives -1.
            return new StatFs(dir.getPath()).getAvailableBytes();
        } catch (Throwable t) {
            return -1;
        }
    }
}
