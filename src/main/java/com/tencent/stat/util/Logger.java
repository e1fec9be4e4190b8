/*
 * Thin wrappers over android.util.Log, all with the fixed tag "ODK". Only debug checks
 * Config.isDebug(), and every other level always logs.
 */
package com.tencent.stat.util;

import android.util.Log;

import com.tencent.odk.Config;

/**
 * 统计 / 异常上报 SDK 的日志，debug 只在 Config.isDebug() 时输出
 */
public class Logger {

    private static final String TAG = "ODK";

    public static void debug(String msg) {
        if (Config.isDebug()) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Logs at the same INFO level as info.
     */
    public static void notice(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    /**
     * Same output as warn(msg, t), but limited to Exception.
     */
    public static void logWarning(String msg, Exception e) {
        Log.w(TAG, msg, e);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    /**
     * logError and logException write exactly what error(msg, t) writes.
     */
    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
