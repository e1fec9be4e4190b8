/*
 * Uncaught-exception handler that, on the first crash only, stores an exception payload in the
 * event database when automatic exception capture is enabled, then passes the crash on to the
 * previous handler. It also marks the tracker as running, which makes EventHandler save events
 * synchronously before sending them.
 */
package com.tencent.c.a.report;

import android.content.Context;

import com.tencent.odk.Config;
import com.tencent.odk.core.store.EventDatabase;
import com.tencent.stat.report.ExceptionPayload;
import com.tencent.stat.report.ExceptionType;
import com.tencent.stat.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;

    /**
     * Guards against reentry: only the first call does any work, and later calls from any thread
     * return without storing or forwarding.
     */
    private AtomicBoolean handling = new AtomicBoolean(false);

    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context ctx, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = ctx;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable error) {
        EventTracker.getInstance(context).running = true;
        if (handling.compareAndSet(false, true)) {
            if (Config.isAutoExceptionEnabled()) {
                try {
                    String payload = new ExceptionPayload(context, ExceptionType.AUTO_EXCEPTION, error.getMessage(), error, thread).build();
                    EventDatabase.getInstance(context).insertException(payload);
                } catch (Throwable e) {
                    Logger.error(e.getMessage(), e);
                }
            } else {
                Logger.notice("crash happened, but ODK AutoExceptionCaught is desable.");
            }
            // Forwarding is skipped when the previous handler is also a CrashHandler, which would
            // otherwise run this same logic again for the same crash.
            if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
                defaultHandler.uncaughtException(thread, error);
            }
        }
    }
}
