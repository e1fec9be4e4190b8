/*
 * Static helpers for the statistics SDK that share no state. They cover null-tolerant closing of
 * streams and cursors, traffic totals from TrafficStats, request pieces (event URL, per-value URL
 * encoding, MD5 signing, rc4-then-gzip body), compact JSON per event, capped stack-trace text and
 * a same-day check. PayloadCodec reverses the body steps for responses.
 */
package com.tencent.stat.util;

import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;

import com.tencent.analytics.common.util.Md5Util;
import com.tencent.c.a.deviceid.Rc4Cipher;
import com.tencent.cache.DeviceInfo;
import com.tencent.odk.Config;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.zip.GZIPOutputStream;

public class IoUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * A null cursor counts as empty, so callers can rely on this result alone.
     */
    public static boolean moveToFirst(Cursor cursor) {
        return cursor != null && cursor.moveToFirst();
    }

    // 本机开机以来移动网络收发的字节数
    public static long getMobileTraffic(Context context) {
        // TrafficStats gives UNSUPPORTED (-1) when a counter is unavailable. If either side is
        // negative the result is 0, not a sum that is off by one or two.
        long rx = TrafficStats.getMobileRxBytes();
        long tx = TrafficStats.getMobileTxBytes();
        return rx < 0 || tx < 0 ? 0 : rx + tx;
    }

    // 总流量减去移动网络的部分
    public static long getWifiTraffic(Context context) {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        if (rx < 0 || tx < 0) {
            return 0;
        }
        // Example: a total of 1000 bytes and 300 mobile bytes gives 700. Unsupported mobile
        // counters count as 0, so all traffic lands here. Math.max stops a negative result if the
        // mobile counter grows between the two reads.
        return Math.max(0, rx + tx - getMobileTraffic(context));
    }

    public static int nanosToMillis(long nanos) {
        // Division truncates, so 1,999,999 ns gives 1 ms. Results above Integer.MAX_VALUE ms wrap
        // on the int cast.
        return (int) (nanos / 1000000L);
    }

    /**
     * "k=v&k2=v2" 形式的上报参数：逐个对值做 URL 编码（值里的 & 调用方已换成 -）
     */
    public static String encode(String params) {
        // Example: "a=1 2&b&c=x=y" becomes "a=1+2&b&c=x%3Dy". The key and the first '=' are
        // copied, only the rest is encoded, and a pair without '=' is kept as it is. A trailing
        // '&' is lost, because split drops trailing empty pieces.
        StringBuilder sb = new StringBuilder(params.length() + 32);
        String[] pairs = params.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (i > 0) {
                sb.append('&');
            }
            int index = pairs[i].indexOf('=');
            if (index < 0) {
                sb.append(pairs[i]);
                continue;
            }
            try {
                sb.append(pairs[i], 0, index + 1).append(URLEncoder.encode(pairs[i].substring(index + 1), "UTF-8"));
            } catch (Exception e) {
                sb.append(pairs[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 批量上报里的一条事件：紧凑的 JSON 文本（indentSpaces 为缩进），不是 JSON 对象时作为 JSON 字符串
     */
    public static String encode(String payload, int indentSpaces) {
        try {
            return new JSONObject(payload).toString(indentSpaces);
        } catch (Exception e) {
            // Example: "abc" becomes "\"abc\"". Array text such as "[1]" is not an object either,
            // so it is quoted as a string.
            return JSONObject.quote(payload);
        }
    }

    // 先 rc4 加密再 gzip，与请求头 Content-Encoding: rc4,gzip 的顺序一致
    public static byte[] compress(String payload) {
        // On an IOException the bytes written so far are returned, which is an empty array if the
        // failure came before the gzip stream existed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            byte[] encrypted = Rc4Cipher.crypt(payload.getBytes("UTF-8"));
            gos = new GZIPOutputStream(bos);
            gos.write(encrypted);
        } catch (IOException e) {
            Logger.error("compress", e);
        } finally {
            // Closing finishes the gzip trailer, so toByteArray must come after this. Read
            // earlier, it would hold an incomplete gzip stream.
            closeQuietly(gos);
        }
        return bos.toByteArray();
    }

    public static String buildUrl(Context context, int eventCount) {
        // Example: eventCount 3 gives the event URL followed by
        // "?index=3&appkey=<key>&rand=<current millis>". rand differs on each call, and the app
        // key is appended without URL encoding.
        return Config.getEventUrl() + "?index=" + eventCount + "&appkey=" + DeviceInfo.getAppKey(context)
                + "&rand=" + System.currentTimeMillis();
    }

    public static String getStackTrace(Throwable t, int maxLength) {
        // A null throwable gives an empty string, never null.
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        t.printStackTrace(printWriter);
        printWriter.flush();
        String trace = writer.toString();
        // Example: a trace of 12000 characters with maxLength 10000 keeps its first 10000
        // characters.
        return trace.length() > maxLength ? trace.substring(0, maxLength) : trace;
    }

    // 每天一次的名额：time 落在今天则今天已用过
    public static boolean isExpired(long time) {
        // Returns true only when time falls on today's calendar day in the default time zone.
        // Yesterday, future days and the same day number in another year all give false.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static String sign(String params) {
        // Example: "a=1" becomes "a=1&sign=" plus Md5Util's MD5 of exactly "a=1", so params must
        // not change after signing.
        return params + "&sign=" + Md5Util.md5(params);
    }
}
