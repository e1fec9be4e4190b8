/*
 * Central logging for the OMGID code, which sends every message under the tag "OMGID" to Android
 * Logcat and to an optional LogListener. Debug and warning output reaches Logcat only after
 * setDebug(true), while info and error output always does; the listener, when one is set, receives
 * every message whatever the debug flag says.
 */
package com.tencent.omgid.util;

import android.util.Log;

import com.tencent.omgid.LogListener;

/**
 * Logger类
 */
public class Logger {

    /**
     * Shared by all logging methods; it gates only the Logcat output of debug and warning
     * messages, never the listener callbacks.
     */
    static boolean debugEnabled = false;

    private static LogListener logListener = null;

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logDebug(String str) {
        if (debugEnabled) {
            Log.d("OMGID", str);
        }
        // The listener field is read once into a local, so the null check and the call use the
        // same reference.
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.debug("OMGID", str);
        }
    }

    public static void logWarn(String str) {
        if (debugEnabled) {
            Log.w("OMGID", str);
        }
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.warn("OMGID", str);
        }
    }

    public static void logInfo(String str) {
        Log.i("OMGID", str);
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.info("OMGID", str);
        }
    }

    /**
     * Logcat gets this warning only when debugging is on and a throwable is given, but the
     * listener is called even with a null throwable.
     */
    public static void logWarningWithError(String str, Throwable throwable) {
        if (debugEnabled && throwable != null) {
            Log.w("OMGID", str, throwable);
        }
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.warn("OMGID", str, throwable);
        }
    }

    public static void logError(String str) {
        Log.e("OMGID", str);
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.error("OMGID", str);
        }
    }

    /**
     * With a null throwable nothing goes to Logcat; only the listener, if set, sees the message.
     */
    public static void logErrorWithThrowable(String str, Throwable throwable) {
        if (throwable != null) {
            Log.e("OMGID", str, throwable);
        }
        LogListener tmpLogListener = logListener;
        if (tmpLogListener != null) {
            tmpLogListener.error("OMGID", str, throwable);
        }
    }
}
