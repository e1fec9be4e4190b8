/*
 * Logger that sends each message to logcat and also appends it, with a time stamp, to a per-day
 * file in the given directory. init only creates that directory, so writes fail until it exists.
 * Each message is formatted once, and all file writes go through one synchronized method.
 */
package com.tencent.log;

import android.content.Context;
import android.util.Log;

import com.tencent.logging.api.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志服务：输出到 logcat，并按天追加到日志目录下的文件
 */
public class LogService implements Logger {

    private final File logDir;

    public LogService(String logDir) {
        this.logDir = new File(logDir);
    }

    @Override
    public void init(Context context) {
        logDir.mkdirs();
    }

    @Override
    public void log(int priority, String tag, String format, Object... args) {
        // Without args, the format string is used as-is, so a literal % in a plain message is not
        // read as a format specifier.
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        Log.println(priority, tag, message);
        write(tag + ": " + message);
    }

    @Override
    public void logException(Throwable throwable) {
        Log.e("LogService", "exception", throwable);
        write(Log.getStackTraceString(throwable));
    }

    private synchronized void write(String line) {
        Date now = new Date();
        // The file name is the current day in yyyyMMdd form plus .log, so logging moves to a new
        // file when the date changes.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        // Opens the file in append mode and closes it after each line. Synchronization keeps
        // concurrent lines from interleaving.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(logDir, day + ".log"), true))) {
            writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + line);
        } catch (IOException e) {
            // A write failure is reported to logcat and swallowed, so logging never throws to the
            // caller.
            Log.w("LogService", "write log failed", e);
        }
    }
}
