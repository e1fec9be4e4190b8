/*
 * Collects hardware, SIM, network, memory and storage facts about the Android device, each through
 * a static method that takes a Context where a system service is needed. Most identifier lookups
 * keep their first non-empty result in a volatile static field and return it on later calls. They
 * fall back to DEFAULT, the empty string, when the context is null, a permission is missing or the
 * platform call throws. Some readings come from files under /proc and /sys, or from system classes
 * reached by reflection instead of public APIs. Failures are logged, and the storage and Bluetooth
 * lookups also post an error report with code 816.
 */
package com.tencent.omgid.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.error.ErrorInfo;
import com.tencent.omgid.report.ErrorReportTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Returned for every unavailable value. The getters test their cache with TextUtils.isEmpty,
     * which treats this the same as null, so a stored empty result is looked up again on the next
     * call.
     */
    final static String DEFAULT = "";
    private static volatile String macAddress = DEFAULT;
    private static volatile String imei = DEFAULT;
    /**
     * simOperator, phoneNumber and simSerialNumber start as null rather than DEFAULT; the isEmpty
     * checks handle both starting values the same way.
     */
    static volatile String imsi = DEFAULT;
    private static volatile String cachedId = DEFAULT;
    static volatile String simOperator;
    static volatile String wifiMacAddress = DEFAULT;
    static volatile String phoneNumber;
    static volatile String simSerialNumber;
    static String androidId = null;
    /**
     * Zero means the dimension has not been read yet, so f and g retry until they get a non-zero
     * reading.
     */
    static volatile int screenWidth = 0;
    static volatile int screenHeight = 0;
    /**
     * Reflected SystemProperties.get(String, String), looked up by c on its first call and reused
     * after that.
     */
    static volatile Method systemPropertiesGetter = null;
    /**
     * Stays -1 until k stores a reading. Once it holds any value above zero, k returns it without
     * reading the file again.
     */
    static private volatile long memTotalSize = -1;
    static volatile int ret_vaule_simstute_error = 0;

    public static String a() {
        return android.os.Build.VERSION.RELEASE;
    }

    // getWifiMac
    private static String x(Context context) {
        if (!TextUtils.isEmpty(wifiMacAddress)) {
            return wifiMacAddress;
        } else if (context == null) {
            return DEFAULT;
        } else {
            try {
                // Returns before the cache is written, so a later call can succeed once the
                // permission is granted.
                if (!Utils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                    return "";
                }

                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {
                        wifiMacAddress = info.getMacAddress();
                        // A null address is stored as DEFAULT, which the isEmpty check at the top
                        // treats as not yet read.
                        if (wifiMacAddress == null) {
                            wifiMacAddress = DEFAULT;
                        }
                        return wifiMacAddress;
                    }
                }
            } catch (Throwable err) {
                Logger.logDebug("Could not get permission of android.permission.ACCESS_WIFI_STATE");
            }

            // Reached when there is no WifiManager, no connection info, or an exception was
            // thrown.
            return DEFAULT;
        }
    }

    public static boolean b() {
        // Chooses how a(Context) reads the MAC: API 23 and above use the network interface path in
        // j.
        return android.os.Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Returns the cached MAC, otherwise reads it through j on API 23+ or through x on older
     * releases. The result is stored even when empty, and an empty value is read again on the next
     * call.
     */
    public static String a(Context context) {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        } else {
            // 6.0以上手机通过net网络接口获取mac地址
            if (b()) {
                macAddress = j();
            } else {
                macAddress = x(context);
            }

            return macAddress;
        }
    }

    /**
     * Formats the hardware address of the interface named by c as colon-separated upper-case hex.
     * Example: bytes 10 and -1 become 10 & 0xFF = 10 → "a" → "0a" and -1 & 0xFF = 255 → "ff",
     * which gives "0A:FF".
     */
    private static String j() {
        String interfaceName = c();
        String mac = DEFAULT;
        try {
            NetworkInterface networkInterface;
            networkInterface = NetworkInterface.getByName(interfaceName);
            // An interface with that name may not exist, for example when the property names an
            // interface the device lacks.
            if (networkInterface == null) {
                return DEFAULT;
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return DEFAULT;
            }
            StringBuilder buf = new StringBuilder();
            for (int i = 0, len = addr.length; i < len; i++) {
                String hex = Integer.toHexString(addr[i] & 0xFF);
                // Pads single-digit values so that every byte takes exactly two characters.
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                buf.append(hex);
                if (i != len - 1) {
                    buf.append(":");
                }
            }
            // Locale.US fixes the case mapping, so the output does not depend on the device's
            // default locale.
            mac = buf.toString().toUpperCase(Locale.US);

        } catch (Throwable e) {
        }

        // Any exception while reading leaves mac as DEFAULT.
        return mac;
    }

    /**
     * Resolves the wireless interface name by calling SystemProperties.get("wifi.interface",
     * "wlan0") through reflection. "wlan0" is the result whenever the property is unset or the
     * reflective call fails.
     */
    static String c() {

        String interFace = "wlan0";

        try {
            // 反射方法 SystemProperties.get "wifi.interface"
            if (systemPropertiesGetter == null) {
                Class c = Class.forName("android.os.SystemProperties");
                systemPropertiesGetter = c.getMethod("get", new Class<?>[]{String.class,
                        String.class});
            }

            Object[] params = new Object[2];
            params[0] = "wifi.interface";
            params[1] = "wlan0";
            // get is static, so it is invoked with a null receiver.
            Object ret = systemPropertiesGetter.invoke(null, params);
            interFace = (String) ret;

        } catch (Throwable t) {
        }
        return interFace;
    }

    /**
     * Reads the device id through TelephonyManager.getDeviceId after checking READ_PHONE_STATE. It
     * returns the cached imei when that is non-empty, and DEFAULT when the id is null or any step
     * throws.
     */
    public static String b(Context context) {
        try {
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            if (!Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Logger.logDebug("Could not get permission of android.permission.READ_PHONE_STATE");
                return DEFAULT;
            }

            TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiStr = telephonyManger.getDeviceId();
            if (imeiStr != null) {
                return imeiStr;
            }

        } catch (Throwable e) {
            Logger.logWarningWithError("getImei", e);
        }

        return DEFAULT;
    }

    /**
     * Reads the subscriber id (IMSI) with READ_PHONE_STATE and caches it in imsi. A null id is
     * stored as DEFAULT, so it is requested again next time.
     */
    public static String c(Context context) {
        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        } else if (context == null) {
            return DEFAULT;
        } else {
            try {
                if (!Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    Logger.logDebug("Could not get permission of android.permission.READ_PHONE_STATE");
                    return DEFAULT;
                }

                TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManger != null) {
                    imsi = telephonyManger.getSubscriberId();
                    if (imsi == null) {
                        imsi = DEFAULT;
                    }
                    return imsi;
                }
            } catch (Throwable err) {
                Logger.logWarningWithError("getDeviceIMSI", err);
            }

            return DEFAULT;
        }
    }

    /**
     * Same pattern as c(Context), but for the SIM serial number, cached in simSerialNumber.
     */
    public static String d(Context context) {
        if (!TextUtils.isEmpty(simSerialNumber)) {
            return simSerialNumber;
        } else if (context == null) {
            return DEFAULT;
        } else {
            try {
                if (!Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    Logger.logDebug("Could not get permission of android.permission.READ_PHONE_STATE");
                    return DEFAULT;
                }

                TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManger != null) {
                    simSerialNumber = telephonyManger.getSimSerialNumber();
                    if (simSerialNumber == null) {
                        simSerialNumber = DEFAULT;
                    }
                    return simSerialNumber;
                }
            } catch (Throwable err) {
                Logger.logWarningWithError("getSimNumber", err);
            }

            return DEFAULT;
        }
    }

    /**
     * Same pattern, but for the line-1 phone number, cached in phoneNumber. Many SIMs report no
     * number, which ends up as DEFAULT.
     */
    public static String e(Context context) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        } else if (context == null) {
            return DEFAULT;
        } else {
            try {
                if (!Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    Logger.logDebug("Could not get permission of android.permission.READ_PHONE_STATE");
                    return DEFAULT;
                }

                TelephonyManager telephonyManger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManger != null) {
                    phoneNumber = telephonyManger.getLine1Number();
                    if (phoneNumber == null) {
                        phoneNumber = DEFAULT;
                    }
                    return phoneNumber;
                }
            } catch (Throwable err) {
                Logger.logWarningWithError("getPhoneNumber", err);
            }

            return DEFAULT;
        }
    }

    /**
     * Screen width in pixels from the display metrics, read once and cached. A null context
     * returns 0 without touching the cache.
     */
    public static int f(Context context) {
        if ((context != null) && (screenWidth == 0)) {
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
            } catch (Throwable err) {
                // Resetting to 0 keeps the value marked as unread, so the next call tries again.
                screenWidth = 0;
            }
        }
        return (context != null) ? screenWidth : 0;
    }

    /**
     * Screen height in pixels, with the same caching and null-context rules as f.
     */
    public static int g(Context context) {
        if ((context != null) && (screenHeight == 0)) {
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenHeight = dm.heightPixels;
            } catch (Throwable err) {
                screenHeight = 0;
            }
        }

        return (context != null) ? screenHeight : 0;
    }

    public static String h(Context context) {
        // Width and height joined by "*", for example "1080*1920". A context that gives no metrics
        // yields "0*0".
        return (context != null) ? (DeviceInfo.f(context) + "*" + DeviceInfo.g(context)) : "";
    }

    @SuppressLint("NewApi")
    public static String i(Context context) {
        String sdcard = "";
        try {
            // 获取SDCard状态
            String state = Environment.getExternalStorageState();

            // 判断SDCard是否存在并且是可用的
            if ((state != null) && state.equals(android.os.Environment.MEDIA_MOUNTED)) {
                String externalRootDir = Environment.getExternalStorageDirectory().getPath();
                if (externalRootDir != null) {
                    File path = new File(externalRootDir);
                    StatFs stat = new StatFs(path.getPath());

                    long blockSize = 0;
                    long capacity = 0;
                    long availCapacity = 0;
                    long blockCount = 0;
                    long availBlockCount = 0;

                    // The long getters exist from API 18. Older releases use the int getters,
                    // widened to long on assignment so the products below are computed in long
                    // arithmetic.
                    if (Build.VERSION.SDK_INT >= 18) {
                        blockSize = stat.getBlockSizeLong();
                        blockCount = stat.getBlockCountLong();
                        availBlockCount = stat.getAvailableBlocksLong();
                    } else {
                        blockSize = stat.getBlockSize();
                        blockCount = stat.getBlockCount();
                        availBlockCount = stat.getAvailableBlocks();
                    }

                    // Integer division truncates, so anything under one megabyte rounds down to 0.
                    capacity = blockCount * blockSize / 1000000;
                    availCapacity = availBlockCount * blockSize / 1000000;

                    sdcard = String.valueOf(availCapacity) + "/"
                            + String.valueOf(capacity);
                }
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getExternalStorageInfo", err);

            // Reports the failure under code 816 with the caller's context, along with the logged
            // warning.
            ErrorInfo error = new ErrorInfo(816, "getExternalStorageInfo " + err.toString());
            error.setThrowable(err);

            com.tencent.omgid.report.Reporter.post(new ErrorReportTask(context, error, OmgIdCache.instance));
        }

        return sdcard;
    }

    @SuppressLint("NewApi")
    public static String d() {
        String size = "";

        try {
            // 获取Data Partition
            File data = Environment.getDataDirectory();

            StatFs mDataDirStat = new StatFs(data.getPath());

            long blockSize = 0;
            long capacity = 0;
            long availCapacity = 0;
            long blockCount = 0;
            long availBlockCount = 0;

            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = mDataDirStat.getBlockSizeLong();
                blockCount = mDataDirStat.getBlockCountLong();
                availBlockCount = mDataDirStat.getAvailableBlocksLong();
            } else {
                blockSize = mDataDirStat.getBlockSize();
                blockCount = mDataDirStat.getBlockCount();
                availBlockCount = mDataDirStat.getAvailableBlocks();
            }

            capacity = blockCount * blockSize / 1000000;
            availCapacity = availBlockCount * blockSize / 1000000;

            size = String.valueOf(availCapacity) + "/"
                    + String.valueOf(capacity);
        } catch (Throwable err) {
            Logger.logWarningWithError("getRomMemroy", err);

            ErrorInfo error = new ErrorInfo(816,
                    "getRomMemroy " + err.toString());
            error.setThrowable(err);
            com.tencent.omgid.report.Reporter.post(new ErrorReportTask(
                    OmgIdManager.getContext(), error, OmgIdCache.instance));
        }

        return size;
    }

    /**
     * Available RAM in bytes from ActivityManager.MemoryInfo.availMem. It is read fresh on each
     * call and never cached.
     */
    public static long j(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * Total RAM in bytes from the first line of /proc/meminfo, cached in memTotalSize. Example:
     * "MemTotal:  3855468 kB" splits on whitespace to strs[1] = "3855468", and 3855468 * 1024L =
     * 3,947,999,232.
     */
    public static long k(Context context) {
        if (memTotalSize > 0) {
            return memTotalSize;
        }

        // Fallback of 1 if the file cannot be read or parsed. It is above zero, so once stored it
        // is returned on every later call.
        long ram = 1;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);
            String readLine = in.readLine();
            if (readLine != null) {
                String[] strs = readLine.split("\\s+");
                // Multiplying by 1024L makes the product long, so it cannot overflow int.
                ram = Integer.valueOf(strs[1]).intValue() * 1024L;
            }
            in.close();
        } catch (Exception localException) {
        }
        memTotalSize = ram;
        return ram;
    }

    /**
     * Builds a JSON object with "n", the processor count from the runtime, and "na", the model
     * text from /proc/cpuinfo when it can be found. A missing file gives an empty object, and a
     * read failure keeps whatever was put before it.
     */
    public static JSONObject e() {
        JSONObject jsonobject = new JSONObject();
        File cpuinfo_file = new File("/proc/cpuinfo");

        if (cpuinfo_file.exists()) {
            BufferedReader in = null;
            FileReader fstream = null;
            try {
                in = new BufferedReader(fstream = new FileReader(cpuinfo_file));
                String line = null;
                int numOfCpus = Runtime.getRuntime().availableProcessors();
                String cpuModel = null;
                while ((line = in.readLine()) != null) {
                    // Only the first line that starts with "Processor" or "model name" is used.
                    // Example: "model name\t: Foo CPU" splits with limit 2 into the key and "Foo
                    // CPU".
                    if (line.startsWith("Processor") || line.startsWith("model name")) {
                        String sts[] = line.split(":\\s+", 2);
                        if (sts != null) {
                            if (sts.length == 2) {
                                cpuModel = sts[1];
                            }
                        }
                        break;
                    }
                }
                jsonobject.put("n", numOfCpus);
                if (cpuModel != null && cpuModel.length() > 0) {
                    jsonobject.put("na", cpuModel);
                }
            } catch (Throwable e) {
                Logger.logWarningWithError("getCpuInfo", e);
            } finally {
                // Both readers are closed in finally, so they are released even when parsing
                // throws.
                Utils.closeQuietly(in);
                Utils.closeQuietly(fstream);
            }
        }

        return jsonobject;
    }

    /**
     * Reads the "android_id" setting through Settings.System and caches it. A null result or an
     * exception is stored as DEFAULT, which is read again on the next call.
     */
    public static String l(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        if (context == null) {
            return DEFAULT;
        }

        try {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            if (androidId == null) {
                androidId = DEFAULT;
            }
        } catch (Throwable e) {
            androidId = DEFAULT;
        }
        return androidId;
    }

    /**
     * SIM operator code from TelephonyManager with READ_PHONE_STATE. Only a non-empty code is
     * cached, so an absent SIM is queried again on each call.
     */
    public static String m(Context context) {
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        }

        try {
            if (!Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Logger.logDebug("Could not get permission of android.permission.READ_PHONE_STATE");
                return DEFAULT;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String strSimOperator = telephonyManager.getSimOperator();
                if (TextUtils.isEmpty(strSimOperator)) {
                    return DEFAULT;
                }

                simOperator = strSimOperator;
                return simOperator;
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getDeviceIMSI", err);
        }

        return DEFAULT;
    }

    /**
     * Counts the entries under /sys/devices/system/cpu/ that CpuCoreFilter accepts. The result
     * stays 1 if the listing is null or throws, but is 0 if the listing is empty. b(int) uses this
     * count to decide how many cpuN directories to read.
     */
    public static int f() {
        int num = 1;

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuCoreFilter());

            if (files != null) {
                num = files.length;
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("getCpuNumCores", e);
        }
        return num;
    }

    /**
     * Highest CPU frequency from the per-core sysfs files through b(1). Only when that gives 0
     * does it parse the "cpu MHz" value from /proc/cpuinfo. An empty or non-integer value makes
     * parseInt throw, which is logged, and 0 is returned.
     */
    public static long g() {
        long freq = b(1);
        try {
            if (freq == 0) {
                freq = Integer.parseInt(a("cpu MHz"));
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("getMaxCpuFreq", e);
        }
        return freq;
    }

    /**
     * Scans /proc/cpuinfo for the first line whose key, trimmed and lower-cased, starts with prop,
     * and returns the text after the colon and whitespace. Because the key is lower-cased, prop
     * must be lower case to match. It returns "" when no line matches or reading fails.
     */
    private static final String a(String prop) {
        String s = "";
        BufferedReader bufferedReader = null;
        try {
            FileReader reader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(reader);
            for (; ; ) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                String[] props = line.split(":\\s+", 2);
                if (props != null && props[0].trim().toLowerCase(Locale.CHINA).startsWith(prop)) {
                    s = props[1];
                    break;
                }
            }
        } catch (Throwable err) {
            Logger.logErrorWithThrowable("parseCpuInfoFile", err);
        } finally {
            Utils.closeQuietly(bufferedReader);
        }

        return s;
    }

    /**
     * With type 1, reads cpuinfo_max_freq for cores 0 to f()-1 and keeps the largest value.
     * Example: per-core values 1800000 and 2400000 give 2,400,000 * 1000L = 2,400,000,000. Cores
     * whose file is missing or unreadable are skipped.
     */
    private static long b(int type) {
        int freq = 0;

        int numCores = f();
        for (int i = 0; i < numCores; i++) {

            BufferedReader bufferedReader = null;
            try {
                File file = new File("/sys/devices/system/cpu/cpu" + i
                        + ((type == 1) ? "/cpufreq/cpuinfo_max_freq"
                        : "/cpufreq/cpuinfo_min_freq"));
                if (file != null && file.exists() && file.canRead()) {
                    FileReader reader = new FileReader(file);
                    bufferedReader = new BufferedReader(reader);

                    String line = bufferedReader.readLine();
                    int max = 0;
                    if (!TextUtils.isEmpty(line)) {
                        line = line.trim();
                        if (line.length() > 0) {
                            // A non-numeric line throws. The exception is logged in the catch
                            // below, and the loop moves on to the next core.
                            max = Integer.valueOf(line);
                            if ((type == 1) && (max > freq)) {
                                freq = max;
                            }
                            if ((type == 2) && (max < freq)) {
                                freq = max;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Logger.logErrorWithThrowable("getCpuFreq", e);
            } finally {
                Utils.closeQuietly(bufferedReader);
            }
        }
        // 2,400,000 * 1000 would overflow int (max 2,147,483,647), so the multiplier is a long
        // literal.
        return freq * 1000L;
    }

    /**
     * Returns the Bluetooth adapter address, and needs the BLUETOOTH permission and an enabled
     * adapter. Below API 21 it uses BluetoothAdapter.getAddress. From API 21 it reads the
     * adapter's private mService field and calls getAddress on that object through reflection.
     */
    public static String n(Context context) {
        String bluetoothMac = DEFAULT;

        try {
            if (Build.VERSION.SDK_INT < 21) {
                if (!Utils.hasPermission(context, Manifest.permission.BLUETOOTH)) {
                    return bluetoothMac;
                }

                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!bluetoothAdapter.isEnabled()) {
                    return bluetoothMac;
                }

                bluetoothMac = bluetoothAdapter.getAddress();

            } else {

                if (!Utils.hasPermission(context, Manifest.permission.BLUETOOTH)) {
                    return bluetoothMac;
                }

                BluetoothAdapter bluetoothAdapter =
                        BluetoothAdapter.getDefaultAdapter();

                // Only this branch checks for a null default adapter, which means the device has
                // no Bluetooth.
                if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                    return bluetoothMac;
                }

                Field mService = bluetoothAdapter.getClass()
                        .getDeclaredField("mService");
                mService.setAccessible(true);
                Object bluetoothManagerService = mService.get(bluetoothAdapter);
                if (bluetoothManagerService == null) {
                    Logger.logWarn("couldn't find bluetoothManagerService");
                    return bluetoothMac;
                }
                Object address = bluetoothManagerService.getClass()
                        .getMethod("getAddress")
                        .invoke(bluetoothManagerService);
                if (address != null && address instanceof String) {
                    bluetoothMac = (String) address;
                } else {
                    // A missing or non-String result returns null rather than DEFAULT, so callers
                    // have to handle null.
                    bluetoothMac = null;
                }
            }

        } catch (Throwable err) {
            Logger.logWarningWithError("getBluetoothMac", err);
            ErrorInfo error = new ErrorInfo(816,
                    "getBluetoothMac "
                            + err.toString());
            error.setThrowable(err);
            com.tencent.omgid.report.Reporter.post(new ErrorReportTask(
                    OmgIdManager.getContext(), error, OmgIdCache.instance));
        }
        return bluetoothMac;
    }

    /**
     * 1 when TelephonyManager reports network roaming, otherwise 0. A missing service or an
     * exception also gives 0.
     */
    public static int o(Context context) {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.isNetworkRoaming() ? 1 : 0;
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getIsRoaming", err);
        }

        return 0;
    }

    /**
     * Numeric operator code of the registered network from TelephonyManager, or "" on failure. It
     * is not cached.
     */
    public static String p(Context context) {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkOperator();
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getCurrentNetworkOperator", err);
        }

        return "";
    }

    /**
     * Display name of the registered network operator, or "" on failure. It is not cached.
     */
    public static String q(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkOperatorName();
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getCurrentNetworkOperatorName", err);
        }

        return "";
    }

    /**
     * The TelephonyManager network type constant. It returns 0 when there is no service or the
     * call throws.
     */
    public static int r(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getNetworkType();
            }
        } catch (Throwable err) {
            Logger.logWarningWithError("getCurrentNetworkOperatorName", err);
        }

        return 0;
    }

    /**
     * Gets the MEID only on API 21+ and only for four specific manufacturer names, compared
     * case-insensitively. One uses a system property, and the other three use the reflective
     * helpers h, z and y. Any other manufacturer, an empty manufacturer or an older release
     * returns DEFAULT.
     */
    public static String s(Context context) {
        String meid = DEFAULT;
        String manufacturer = android.os.Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return meid;
        } else if (Build.VERSION.SDK_INT < 21) {
            return meid;
        } else {
            try {
                //小米
                if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    meid = Utils.getSystemProperty("persist.radio.meid", DEFAULT);
                } else if (manufacturer.equalsIgnoreCase("huawei")) {//华为
                    meid = h();
                } else if (manufacturer.equalsIgnoreCase("vivo")) {//vivo
                    meid = z(context);
                } else if (manufacturer.equalsIgnoreCase("oppo")) {//oppo
                    meid = y(context);
                }

            } catch (Exception err) {
                Logger.logWarningWithError("getMeid", err);
            }

            return meid;
        }
    }

    /**
     * Queries the MEID only when the package manager reports one of two vendor system features. It
     * gets a vendor telephony instance through its static getDefault(Context), asks for the MEID
     * for index 0, and tries index 1 if that is empty.
     */
    private static String y(Context context) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        String meid = DEFAULT;
        PackageManager pm = context.getPackageManager();
        boolean isMTKPlatform = pm
                .hasSystemFeature("mtk.gemini.support");
        boolean isQCPlatform = pm
                .hasSystemFeature("oppo.qualcomm.gemini.support");
        if (isMTKPlatform || isQCPlatform) {
            Class<?> ColorOSTelephonyManager = Class
                    .forName("android.telephony.ColorOSTelephonyManager");
            Method getDefault = ColorOSTelephonyManager.getMethod("getDefault",
                    Context.class);
            Object coloros = getDefault.invoke(null, context);
            Method colorGetMeid = ColorOSTelephonyManager
                    .getMethod("colorGetMeid", int.class);
            meid = (String) colorGetMeid.invoke(coloros, 0);
            if (TextUtils.isEmpty(meid)) {
                meid = (String) colorGetMeid.invoke(coloros, 1);
            }
        }
        return meid;
    }

    /**
     * Gets a vendor telephony object from a static factory, then calls getMeid on it. There is no
     * feature check, so a device without these classes throws ClassNotFoundException to s.
     */
    private static String z(Context context)
            throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        String meid;
        {
            Class<?> FtTelephonyAdapter = Class
                    .forName("android.telephony.FtTelephonyAdapter");
            Method getFtTelephony = FtTelephonyAdapter.getMethod(
                    "getFtTelephony", Context.class);
            Object ft_tele = getFtTelephony.invoke(null, context);
            ;
            Class<?> FtTelephony = Class.forName("android.telephony.FtTelephony");
            Method getMeid = FtTelephony.getMethod("getMeid");
            meid = (String) getMeid.invoke(ft_tele);
        }
        return meid;
    }

    /**
     * Calls the static getDefault on a vendor telephony manager class, then calls getMeid on the
     * returned instance. Any missing class or method propagates to the caller.
     */
    public static String h()
            throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        String meid;
        Class<?> HwTelephonyManager = Class
                .forName("android.telephony.HwTelephonyManager");
        Method getDefault = HwTelephonyManager.getMethod("getDefault");
        Method getMeid = HwTelephonyManager.getMethod("getMeid");
        meid = (String) getMeid.invoke(getDefault.invoke(null));
        return meid;
    }

    // ro.board.platform
    public static String t(Context context) {
        // Board platform system property, with "" when unset.
        return Utils.getSystemProperty("ro.board.platform", "");
    }

    // ro.recovery_id or ro.expect.recovery_id
    public static String u(Context context) {
        // Tries the primary recovery id property first and falls back to the alternate one only
        // when that is empty.
        String recoveryId = Utils.getSystemProperty("ro.recovery_id", "");
        if (TextUtils.isEmpty(recoveryId)) {
            recoveryId = Utils.getSystemProperty("ro.expect.recovery_id", "");
        }

        return recoveryId;
    }

    @SuppressLint("NewApi")
    public static String v(Context context) {
        String memory = "";
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            memory = String.valueOf(info.totalMem / 1024);
        } else {
            memory = a("/proc/meminfo", "MemTotal", "");
        }
        return memory;
    }

    public static String w(Context context) {
        // Joins the device id, MAC and Android id with underscores. When all three are unavailable
        // the result is "__".
        return DeviceInfo.b(context) + "_" + DeviceInfo.a(context) + "_" + DeviceInfo.l(context);
    }

    /**
     * Boot time in milliseconds from the btime line of /proc/stat, in epoch seconds, times 1000.
     * Example: "btime 1700000000" gives 1,700,000,000,000. A missing line yields the default "-1",
     * which becomes -1000, while a parse failure keeps -1.
     */
    public static long i() {
        long btime = -1;
        try {
            btime = Long.parseLong(a("/proc/stat", "btime", "-1")) * 1000;
        } catch (Exception e) {
        }
        return btime;
    }

    // 0: get sim1 state
    // otherwise: get sim2 state
    public static String a(int sim) {
        String simState = Utils.getSystemProperty("gsm.sim.state", "ABSENT,ABSENT");
        Logger.logDebug("simState = " + simState);
        if (TextUtils.isEmpty(simState)) {
            return "UNKNOWN";
        }
        int index = simState.indexOf(",");
        if (index == -1) {
            return sim == 0 ? simState : "UNKNOWN";
        }

        try {
            if (sim == 0) {
                return simState.substring(0, index);
            } else {
                return simState.substring(index + 1);
            }
        } catch (Exception e) {
            Logger.logWarningWithError("getSim1State", e);
        }

        return "ABSENT";
    }

    /**
     * Reads file line by line, splits each line on whitespace, and returns the second token of the
     * first line whose first token equals target, ignoring case. It returns defaultVal when that
     * token is empty, no line matches, or reading fails. Example: target "btime" on "btime
     * 1700000000" returns "1700000000".
     */
    private static String a(String file, String target, String defaultVal) {
        BufferedReader in = null;
        try {
            FileReader fstream = new FileReader(file);
            in = new BufferedReader(fstream, 8192);
            String[] infos = null;
            String line = "";
            while ((line = in.readLine()) != null) {
                infos = line.split("\\s+");
                if (infos != null && infos.length >= 2 && infos[0] != null
                        && infos[0].trim().equalsIgnoreCase(target)) {
                    String info = infos[1];
                    if (!TextUtils.isEmpty(info)) {
                        return info;
                    } else {
                        return defaultVal;
                    }
                }
            }

        } catch (Exception err) {
            Logger.logWarningWithError("getMeid", err);
        } finally {
            // Closing in finally releases the file even when the method returns early from inside
            // the loop.
            Utils.closeQuietly(in);
        }

        return defaultVal;
    }
}
