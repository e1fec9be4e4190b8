/*
 * Builds the end payload of a custom event and, if the tracker allows this event, hands its text
 * and value to reportEventWithValue. Like the begin task, it does nothing unless init set
 * cacheFlushing, and it logs any exception and reports it with code 8001.
 */
package com.tencent.c.a.report;

import com.tencent.cache.AppInfoUtil;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.report.CustomEventPayload;
import com.tencent.stat.util.Logger;

import java.util.Properties;

class TrackEndEventTask implements Runnable {
    final EventTracker owner;
    final String eventName;
    final String[] params;
    final Properties properties;

    TrackEndEventTask(EventTracker tracker, String eventName, String[] params, Properties properties) {
        this.owner = tracker;
        this.eventName = eventName;
        this.params = params;
        this.properties = properties;
    }

    @Override
    public void run() {
        if (owner.cacheFlushing.get()) {
            try {
                CustomEventPayload payloadOK = new CustomEventPayload(EventTracker.appContext, this.eventName, this.params, this.properties);
                if (owner.canReportEvent(this.eventName, payloadOK)) {
                    String text = payloadOK.getPayload();
                    byte[] data = text.getBytes();
                    // The size check uses the payload's bytes in the platform default charset; a
                    // payload over the limit is dropped and reported with code 3001 and its length
                    // instead of being sent.
                    if (data.length > AppInfoUtil.getMaxPayloadSize()) {
                        Logger.warn("trackCustomEndEvent " + this.eventName + " too long can not report");
                        ErrorReporter.getInstance(EventTracker.appContext).report(null, 3001, "trackCustomEndEvent " + this.eventName + " too long , length = " + data.length);
                    } else {
                        owner.reportEventWithValue(text, payloadOK.getValue());
                    }
                }

            } catch (Throwable e) {
                Logger.error(e.getMessage(), e);
                ErrorReporter.getInstance(EventTracker.appContext).report(e, 8001, "trackCustomEndEvent " + this.eventName + " " + e.toString());
            }
        }
    }
}
