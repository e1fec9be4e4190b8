/*
 * Records the start of a custom event: the name, parameters and properties are turned into a
 * payload string, and that string is recorded as a key in TimedKeyCache. It runs only once init
 * has set cacheFlushing; before init, or after a failed one, it silently does nothing. Errors are
 * logged and reported with code 8001.
 */
package com.tencent.c.a.report;

import com.tencent.cache.TimedKeyCache;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.report.CustomEventPayload;
import com.tencent.stat.util.Logger;

import java.util.Properties;

class TrackBeginEventTask implements Runnable {
    final EventTracker owner;
    final String eventName;
    final String[] params;
    final Properties properties;

    TrackBeginEventTask(EventTracker tracker, String eventName, String[] params, Properties properties) {
        this.owner = tracker;
        this.eventName = eventName;
        this.params = params;
        this.properties = properties;
    }

    @Override
    public void run() {
        if (owner.cacheFlushing.get()) {
            try {
                String payload = CustomEventPayload.buildPayload(this.eventName, params, properties);
                TimedKeyCache.recordKey(EventTracker.appContext, payload);
            } catch (Throwable e) {
                Logger.error("trackCustomBeginEvent", e);
                ErrorReporter.getInstance(EventTracker.appContext).report(e, 8001, "trackCustomBeginEvent " + this.eventName + " " + e.toString());
            }
        }
    }
}
