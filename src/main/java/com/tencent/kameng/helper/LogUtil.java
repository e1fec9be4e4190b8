/*
 * Static wrappers around android.util.Log at debug, info and error level; each drops the message
 * while enabled is false and uses defaultTag when the caller passes a null tag.
 */
package com.tencent.kameng.helper;

import android.util.Log;

public class LogUtil {
    private static String defaultTag = "LogUtil";
    public static boolean verbose = false;
    private static boolean enabled = true;

    public static void debug(String tag, String message) {
        if (!enabled)
            return;

        // A null tag is replaced here rather than handed to Log, so callers may omit it.
        if (tag != null) {
            Log.d(tag, message);
        } else {
            Log.d(defaultTag, message);
        }
    }

    public static void info(String tag, String message) {
        if (!enabled)
            return;

        if (tag != null) {
            Log.i(tag, message);
        } else {
            Log.i(defaultTag, message);
        }
    }

    public static void error(String tag, String message) {
        if (!enabled)
            return;

        if (tag != null) {
            Log.e(tag, message);
        } else {
            Log.e(defaultTag, message);
        }
    }
}
