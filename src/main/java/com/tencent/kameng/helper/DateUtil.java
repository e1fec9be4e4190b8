/*
 * Turns a decimal string of Unix seconds into text in the device's default time zone, as a full
 * date-time or as month-day. Each call builds its own formatter.
 */
package com.tencent.kameng.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    public static String formatDateTime(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = Long.valueOf(timeStr);
        int timestamp = Integer.parseInt(timeStr);
        // Seconds become milliseconds, so "1500000000" gives 1500000000000. Non-numeric input, or
        // a value outside int range, throws NumberFormatException.
        time = timestamp * 1000L;
        return format.format(new Date(time));
    }

    public static String formatMonthDay(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        long time = Long.valueOf(timeStr);
        int timestamp = Integer.parseInt(timeStr);
        time = timestamp * 1000L;
        return format.format(new Date(time));
    }
}
