/*
 * Collects device identity and screen facts into static fields that the getters return. init first
 * reads the screen size. It then starts two RxJava chains that fill imei and imsi through
 * DeviceIdListener and SubscriberIdListener, reads ANDROID_ID, and derives a persistent device ID.
 * If a chain has not emitted yet, getImei or getImsi return null, and getDeviceUuid works without
 * the IMEI. The listener classes and init share state only through these static fields, with no
 * locking.
 */
package com.tencent.base.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.permission.api.PermissionProvider;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Package-private so the listener classes can write them; null until the matching chain
     * delivers a value.
     */
    static String  imei;
    static String      imsi;
    private static String  androidId;
    /**
     * Screen sizes in pixels, ordered so shortSide <= longSide; 0 if init was not called or no
     * WindowManager was available.
     */
    private static int  shortSide;
    private static int  longSide;

    /**
     * Set once by init from getDeviceUuid and returned by getUniqueId.
     */
    private static String deviceUuid;
    /**
     * Lazily filled caches for getManufacturer and getModel.
     */
    private static String manufacturer = null;
    private static String model = null;

    public static void init(Context ctx) {
        // The identifier step must run after this; getDeviceUuid relies on loadAndroidId having
        // run first.
        initScreenSize(ctx);
        initIdentifiers(ctx);
    }

    private static void initIdentifiers(Context ctx) {
        requestImei(ctx);
        loadAndroidId(ctx);
        requestImsi(ctx);
        // Runs last so androidId is already loaded; the IMEI is used only if its chain has already
        // emitted.
        deviceUuid = getDeviceUuid(ctx);
    }

    private static void requestImsi(Context ctx) {
        // Each network-state emission is mapped to its subtype code, and distinctUntilChanged
        // drops repeats, so the permission check and IMSI read rerun only when the subtype
        // changes; e.g. subtypes 13, 13, 3 cause two reads. SubscriberIdListener reads for every
        // permission result, whatever its boolean.
        ServiceRegistry.getInstance().findComponent(NetworkStateSource.class).observeStates()
                       .map(new ResultCodeMapper())
                       .distinctUntilChanged()
                       .flatMap(new PhoneStatePermissionRequest(ctx))
                       .subscribe(new SubscriberIdListener(ctx));
    }

    private static void loadAndroidId(Context ctx) {
        androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void requestImei(Context ctx) {
        // Only the first true permission result reaches DeviceIdListener: BooleanFilter drops
        // false results, and take(1) ends the chain after one read.
        ServiceRegistry.getInstance().findComponent(PermissionProvider.class).checkPermission(ctx, android.Manifest.permission.READ_PHONE_STATE)
                       .filter(new BooleanFilter())
                       .take(1L)
                       .subscribe(new DeviceIdListener(ctx));
    }

    private static void initScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            // Width may exceed height, e.g. 1920x1080 in landscape, so the pair is swapped below
            // to store 1080 and 1920.
            display.getSize(size);

            shortSide = size.x;
            longSide = size.y;

            if (shortSide > longSide) {
                int tmp = shortSide;
                shortSide = longSide;
                longSide = tmp;
            }
        }
    }

    public static boolean isMeizu() {
        String buildBrand = Build.BRAND;
        // Case-insensitive brand match against one fixed name; a null or empty brand gives false.
        if(!TextUtils.isEmpty(buildBrand) && buildBrand.equalsIgnoreCase("meizu")) {
            return true;
        }
        return false;
    }

    public static int getDefaultInt() {
        return 0;
    }

    public static String getImei() {
        return imei;
    }

    public static String getImsi() {
        return imsi;
    }

    public static int getLongSide() {
        return longSide;
    }

    public static int getShortSide() {
        return shortSide;
    }

    public static String getAndroidId() {
        return androidId;
    }

    /**
     * Tries sources in order. Below API 23 it first reads the system setting "android_device_id",
     * then the "sp_common_system" preference. If neither has a value, it builds a new one from
     * ANDROID_ID, the IMEI, or a random UUID and writes it back to the preference, and also to the
     * system setting below API 23. At each step, values that isInvalidImei rejects count as
     * missing.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUuid(Context context) {
        String uuid = "";
        ContentResolver cr = context.getApplicationContext().getContentResolver();
        if (!BuildVersion.isMarshmallowOrLater()) {
            uuid = Settings.System.getString(cr, "android_device_id");
        }
        if (isInvalidImei(uuid)) {
            uuid = SpUtil.getStringInPrefs(context, "sp_common_system", "android_device_id", "");
            if (isInvalidImei(uuid)) {
                String imei = getImei();
                // ANDROID_ID is consulted only when the IMEI is missing. With a valid IMEI,
                // androidId stays null, fails isInvalidAndroidId, and the IMEI is chosen.
                String androidId = null;
                if ( isInvalidImei(imei) ) {
                    androidId = getAndroidId();
                }
                // An ANDROID_ID of at least 10 characters, not equal to the one value rejected
                // below, wins over the IMEI.
                if ( !isInvalidAndroidId(androidId) ) {
                    uuid = androidId;
                } else {
                    uuid = imei;
                }

                if (isInvalidImei(uuid)) {
                    // Last resort: 32 hex characters from a random UUID with its four dashes
                    // removed.
                    uuid = UUID.randomUUID().toString().replace("-", "");
                }
                if(!BuildVersion.isMarshmallowOrLater()){
                    try {
                        // Writing system settings can throw for apps without the needed
                        // permission. The error is ignored, and the preference write below still
                        // persists the ID.
                        Settings.System.putString(cr, "android_device_id", uuid);
                    } catch (Exception ignore) {
                    }
                }
                // apply() writes in the background; the next call finds the ID in this preference
                // and returns it without regenerating.
                SpUtil.putStringInPrefs(context, "sp_common_system", "android_device_id", uuid);
            }
        }
        return uuid;
    }

    private static boolean isInvalidImei(String imei) {
        return TextUtils.isEmpty(imei) || imei.equals("000000000000000");
    }

    private static boolean isInvalidAndroidId(String androidId) {
        // Rejects null, empty, one fixed value, and anything shorter than 10 characters.
        return TextUtils.isEmpty(androidId) || androidId.equals("9774d56d682e549c") || androidId.length() < 10;
    }

    /**
     * Null until init has run.
     */
    public static String getUniqueId() {
        return deviceUuid;
    }

    public static String getLocalIp() {
        try {
            // Returns the first non-loopback address, IPv4 or IPv6, in interface enumeration
            // order. Returns null if there is none or enumeration throws SocketException.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> inetAddresses = intf.getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Error", ex.toString());
        }
        return null;
    }

    public static String getManufacturer() {
        if(TextUtils.isEmpty(manufacturer)) {
            // Cached on first call; Build fields stay the same for the life of the process.
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;

    }

    public static String getModel() {
        if(TextUtils.isEmpty(model)) {
            // Strips colons, braces, spaces, square brackets and both quote characters, e.g. "X
            // [1]" becomes "X1".
            model = Build.MODEL.replaceAll("[:{} \\[\\]\"']*","");
        }
        return model;
    }
}
