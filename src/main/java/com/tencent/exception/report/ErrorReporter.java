/*
 * Reports errors raised inside the statistics code. getInstance builds one instance from the
 * application context and, before publishing it, schedules a single resend of stored exceptions
 * when NetworkMonitor allows reporting. Each report call hands a BatchExceptionReport to
 * AsyncTaskRunner, so work runs off the caller's thread and scheduling failures are only logged.
 */
package com.tencent.exception.report;

import android.content.Context;

import com.tencent.c.a.report.NetworkMonitor;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.Logger;

/**
 * 统计 SDK 自身出错时的上报入口：错误在后台组装、发送，发不出去的存进 ExceptionStore 以后补发
 */
public class ErrorReporter {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ErrorReporter instance;

    private final Context context;

    private ErrorReporter(Context context) {
        this.context = context;
    }

    public static ErrorReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    // Falls back to the given context when getApplicationContext returns null.
                    ErrorReporter reporter = new ErrorReporter(context.getApplicationContext() == null ? context : context.getApplicationContext());
                    // Runs inside the lock before assignment, so stored exceptions are resent at
                    // most once per process.
                    reporter.sendStored();
                    instance = reporter;
                }
            }
        }
        return instance;
    }

    // 启动后先补发以前没发出去的错误
    private void sendStored() {
        try {
            if (NetworkMonitor.getInstance(context).canReport()) {
                AsyncTaskRunner.execute(new SendStoredExceptionTask(ExceptionStore.getInstance(context)));
            }
        } catch (Throwable t) {
            Logger.logError("send stored exception", t);
        }
    }

    public void report(Throwable t, int errorCode, String message) {
        // A single event, the eventCount of 1.
        report(t, errorCode, message, 1);
    }

    /**
     * @param eventCount 出错的那次发送里的事件数，1 表示单条
     */
    public void report(Throwable t, int errorCode, String message, int eventCount) {
        try {
            // The caller's thread name is captured here, because the task later runs on a
            // background thread with a different name.
            AsyncTaskRunner.execute(new BatchExceptionReport(context, t, errorCode, Thread.currentThread().getName(), message, eventCount));
        } catch (Throwable e) {
            Logger.logError("report error", e);
        }
    }
}
