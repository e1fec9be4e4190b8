/*
 * Static helpers shared by the OMGID code: id format checks, permission and root checks,
 * null-skipping JSON setters, encryption wrapped in Base64, local-day comparison, HTTP response
 * reading with gzip support, process name lookup, stack trace capture, system property access and
 * the app's signing certificate fingerprint. Most helpers catch their own failures and return a
 * fallback such as "", null, false or the input itself. readResponse is the exception: it wraps
 * any failure in an OmgIdException with code 800 and throws it.
 */
package com.tencent.omgid.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.omgid.OmgIdProvider;
import com.tencent.omgid.OmgIdManager;
import com.tencent.omgid.crypto.CryptoUtil;
import com.tencent.omgid.exception.OmgIdException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 *
 */
public class Utils {

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotBlank(String str) {
        // Whitespace-only text counts as blank, so "   " gives false.
        return str != null && str.trim().length() != 0;
    }

    /**
     * 判断id是否有效
     */
    public static boolean isValidId(String id, int idType, boolean isLocal) {
        // Checks run in order: non-empty, exactly 46 characters after trimming, then for idType 0
        // the marker "001" at positions 36 to 38, then each of the 46 characters.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Only a wrong length is reported to OmgIdManager (code 814); the later checks fail
        // without a report.
        if (id.trim().length() != 46) {
            OmgIdManager.getInstance()
                    .report(
                            new OmgIdException(814, (isLocal ? "local " : "server ") + (idType == 0 ? "OMGID" : "OMGBIZID") + " CRC16 failed " + " id=" + id));
            return false;
        }
        if (idType == 0 && !"001".equals(id.substring(36, 39))) {
            return false;
        }
        char[] charArray = id.toCharArray();
        // Allowed characters are 0-9 and lowercase a-f only, so an uppercase hex id is rejected.
        for (int i = 0; i < 46; i++) {
            if ((charArray[i] < '0' || charArray[i] > '9') && (charArray[i] < 'a' || charArray[i] > 'f')) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有特定的权限
     */
    public static boolean hasPermission(Context context, String permissionName) {
        boolean granted = false;
        try {
            // Any exception from the package manager is logged and treated as not granted.
            if (context.getPackageManager().checkPermission(permissionName, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        } catch (Throwable e) {
            Logger.logErrorWithThrowable("checkPermission", e);
        }
        return granted;
    }

    /**
     * 判断设备是否被root了
     */
    public static boolean isRooted() {
        boolean isRooted = false;
        try {
            // Only these two fixed su paths are probed; a file at either one counts as rooted.
            if ((new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists()) {
                isRooted = true;
            }
        } catch (Exception e) {
        }
        return isRooted;
    }

    public static void putArray(JSONObject data, String key, JSONArray value) throws JSONException {
        if (value != null) {
            data.put(key, value);
        }
    }

    public static void putString(JSONObject data, String key, String value) throws JSONException {
        // Null, empty and whitespace-only values are skipped, so the key stays absent rather than
        // holding an empty string.
        if (isNotBlank(value)) {
            data.put(key, value);
        }
    }

    public static void putObject(JSONObject data, String key, Object value) throws JSONException {
        // A null value leaves the key absent; putArray works the same way.
        if (value != null) {
            data.put(key, value);
        }
    }

    public static void putLong(JSONObject data, String key, long value) throws JSONException {
        data.put(key, value);
    }

    public static void putInt(JSONObject data, String key, int value) throws JSONException {
        data.put(key, value);
    }

    /**
     * 先使用base64解码，然后再使用加密算法解密
     */
    public static String decodeString(String input) {
        // Null input gives "", whereas encodeString returns null for null input.
        if (null == input) {
            return "";
        }
        String decodeStr = input;
        // Below API level 8, or if Base64 decoding or decryption throws, the input comes back
        // unchanged.
        if (Build.VERSION.SDK_INT >= 8) {
            try {
                byte[] result = Base64.decode(input.getBytes("utf-8"), Base64.DEFAULT);
                byte[] decryptord = CryptoUtil.decrypt(result);
                decodeStr = new String(decryptord, "utf-8").trim();

                // The tabs and line breaks are stripped because Base64.DEFAULT splits its output
                // into lines, and the decrypted text may carry stray whitespace.
                decodeStr = decodeStr.replace("\t", "").replace("\n", "").replace("\r", "");

            } catch (Throwable e) {
                Logger.logWarn("decode " + input + " " + e.toString());
            }
        }
        return decodeStr;
    }

    /**
     * 先进行加密算法的加密，再将得到的二进制数据进行base64编码
     */
    public static String encodeString(String input) {
        if (null == input) {
            return null;
        }
        String eString = input;
        if (Build.VERSION.SDK_INT >= 8) {
            try {
                byte[] tempbytes = CryptoUtil.encrypt(input.getBytes("utf-8"));
                byte[] result = Base64.encode(tempbytes, Base64.DEFAULT);
                // The result is single-line Base64 of the encrypted UTF-8 bytes; decodeString
                // reverses it.
                eString = new String(result, "utf-8").trim();

                eString = eString.replace("\t", "").replace("\n", "").replace("\r", "");

            } catch (Throwable e) {
                Logger.logWarningWithError("encode " + input, e);
            }
        }
        return eString;
    }

    /**
     * 对输入的字符串进行加密，返回加密后的二进制数组
     */
    public static byte[] encryptToBytes(String input) {
        // Null is returned for null input, below API level 8, or when encryption throws, so
        // callers must check the result.
        byte[] result = null;
        if (null == input) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= 8) {
            try {
                result = CryptoUtil.encryptData(input.getBytes("utf-8"));
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * 判断指定的时间是否与当前时间处于同一天
     */
    public static boolean isWithinSameDay(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        // Two conditions must hold: the times are less than 86,400,000 ms apart in either
        // direction, and both fall on the same local day number from toDayNumber.
        if (diff < (1000 * 60 * 60 * 24) && diff > (-1000 * 60 * 60 * 24) && (toDayNumber(now) == toDayNumber(time))) {
            return true;
        }
        return false;
    }

    public static long toDayNumber(long time) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(time);
        // Adds the zone offset before dividing so days split at local midnight; with offset
        // 28,800,000 and time 57,600,000 this gives 86,400,000 / 86,400,000 = day 1.
        long day = (time + offset) / (1000 * 60 * 60 * 24);
        return day;
    }

    /**
     * Builds "{k:v,...}" from the provider properties, in the map's iteration order; for entries
     * a=1 and b=2 it returns "{a:1,b:2}".
     */
    public static String mapToString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        Map<Object, Object> params = OmgIdProvider.getProperties();
        if (OmgIdProvider.getProperties() != null) {
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                sb.append(entry.getKey() + ":" + entry.getValue() + ",");
            }
            String tsb = sb.toString();
            // A comma shows at least one entry was appended; it lets the trailing comma be cut.
            // With null or empty properties the result is "", not "{}".
            if (tsb.contains(",")) {
                return sb.substring(0, sb.length() - 1) + "}";
            }
        }
        return "";
    }

    /**
     * 读取响应内容，gzip编码时先解压
     */
    public static String readResponse(HttpURLConnection urlConnection, String OMG_CHARSET) {
        byte[] buffer = new byte[2048];
        String responseBody = "";
        InputStream errorStream = null;
        ByteArrayOutputStream responseByte = null;
        try {
            responseByte = new ByteArrayOutputStream();
            // A null connection yields "".
            if (urlConnection != null) {
                String contentEncoding = null;
                if (urlConnection.getContentEncoding() != null) {
                    contentEncoding = urlConnection.getContentEncoding();
                }
                // When the Content-Encoding is gzip, the body is unwrapped through
                // GZIPInputStream; any other encoding is read raw.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    errorStream = new GZIPInputStream(urlConnection.getInputStream());
                }

                if (null == errorStream) {
                    errorStream = urlConnection.getInputStream();
                }

                if (errorStream != null) {
                    int i = -1;
                    while ((i = errorStream.read(buffer)) != -1) {
                        responseByte.write(buffer, 0, i);
                    }
                    responseByte.flush();
                    // The bytes are decoded with the platform default charset.
                    responseBody = new String(responseByte.toByteArray());
                } else {
                    responseBody = null;
                }
            }
        } catch (Exception e) {
            // Every read failure, including an HTTP error status surfacing from getInputStream, is
            // turned into an OmgIdException with code 800 that keeps the original as its cause.
            OmgIdException errorInfo = new OmgIdException(800, e.toString());
            errorInfo.setThrowable(e);
            throw errorInfo;
        } finally {
            closeQuietly(errorStream);
            closeQuietly(responseByte);
            closeQuietly(null);
        }
        return responseBody;

    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(bos);
            // Closing the GZIP stream in finally writes the gzip trailer, so bos is read only
            // after that. On an IOException the bytes written so far are still returned.
            gos.write(data);
        } catch (IOException e) {
            Logger.logWarningWithError("gzip", e);
        } finally {
            closeQuietly(gos);
        }
        return bos.toByteArray();
    }


    /**
     * Null is ignored, and close failures are only logged at debug level.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.logDebug(e.toString());
            }
        }
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName(Context context) {
        // 获得当前运行的activity manager 对象
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        // When the system list is null, the name comes from parsing ps output. When the list
        // exists but has no entry for this pid, the result is "".
        if (null != infos) {
            // 查找当前进程
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } else {
            String curProcessName = getProcessNameByShell(context, String.valueOf(pid));
            return curProcessName;
        }
        return "";
    }

    private static String getProcessNameByShell(Context context, String pid) {
        Process p = null;
        // The package name is the fallback when no ps line matches or the command fails.
        String result = context.getPackageName();
        BufferedReader br = null;
        try {
            p = Runtime.getRuntime().exec("ps");
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Takes the first output line whose text contains the pid digits anywhere, and
                // uses the text after its last space as the process name.
                if (line.contains(pid)) {
                    int i = line.lastIndexOf(" ");
                    result = line.substring(i);
                    result = result.trim();
                    break;
                }
            }
        } catch (Throwable e) {
            // A failure is both logged and reported to OmgIdManager with code 816, then the
            // fallback name is returned.
            OmgIdException errorInfo = new OmgIdException(816, "getCurProcessNameByShell " + e.toString());
            errorInfo.setThrowable(e);
            Logger.logErrorWithThrowable("getCurProcessNameByShell", e);
            OmgIdManager.getInstance().report(errorInfo);
        } finally {
            if (null != p) {
                // The ps process is destroyed in every case so it is not left running.
                p.destroy();
            }
            closeQuietly(br);
        }
        return result;

    }

    public static String getStackTraceString(Throwable t, int maxLength) {
        String result = "";
        if (t == null) {
            return result;
        }
        // A maxLength of zero or less returns "" without formatting the trace; longer traces are
        // cut to the first maxLength characters.
        if (maxLength > 0) {
            PrintWriter printWriter = null;
            try {
                StringWriter stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);
                t.printStackTrace(printWriter);
                printWriter.flush();
                result = stringWriter.toString();
                if (result != null) {
                    if (result.length() > maxLength) {
                        result = result.substring(0, maxLength);
                    }
                } else {
                    result = "";
                }
            } catch (Throwable e) {
                Logger.logWarningWithError("getErrorInfo", e);
            } finally {
                closeQuietly(printWriter);
            }
        }
        return result;
    }

    /**
     * 获取APP的VersionName
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // On NameNotFoundException the result stays "".
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarningWithError("NameNotFoundException", e);
        }
        return versionName;
    }

    public static String sanitize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            // Line breaks and separator characters are neutralised; for example "a\r\nb,c$d"
            // becomes "a----b c-d".
            return value.replaceAll("\r", "").replaceAll("\n", "----").replaceAll("\\$", "-").replaceAll("\\\\", "-").replaceAll(",", " ");
        }
    }

    /**
     * Caches the reflective SystemProperties.get(String, String) method. Two threads may both
     * resolve it the first time, which only repeats the lookup.
     */
    private static volatile Method sysPropGetMethod = null;

    public static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties.get(String, String)
        String value = defaultValue;
        try {
            if (sysPropGetMethod == null) {
                Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
                sysPropGetMethod = systemPropertyClazz.getMethod("get", new Class<?>[]{String.class, String.class});
            }
            // The static method is invoked with a null receiver. Any reflection failure returns
            // defaultValue.
            Object retObj = sysPropGetMethod.invoke(null, new Object[]{key, defaultValue});
            value = (String) retObj;
        } catch (Throwable e) {
            Logger.logWarningWithError("getSystemProperties", e);
        }
        return value;
    }

    /**
     * 获取签名
     *
     * @return sha1
     */
    public static String getSignatureSha1(Context context) {
        Context appContext = context.getApplicationContext();
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Logger.logError("packageInfo is null ");
                return "";
            }
            Signature[] signatureArray = packageInfo.signatures;
            if (signatureArray == null || signatureArray.length == 0) {
                Logger.logError("signatures is null");
                return "";
            }
            // Only the first signature is hashed.
            Signature signature = signatureArray[0];
            byte[] cert = signature.toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            // Each digest byte becomes two uppercase hex digits, with colons between bytes; bytes
            // 0x0A and 0xFF give "0A:FF".
            for (int i = 0, len = publicKey.length; i < len; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                if (i != len - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorWithThrowable("getCurAppSHA1Signature", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.logErrorWithThrowable("getCurAppSHA1Signature", e);
        } catch (Throwable e) {
            Logger.logErrorWithThrowable("getCurAppSHA1Signature", e);
        }
        // Every failure path, like a missing package info or signature array, ends with "".
        return "";
    }
}
