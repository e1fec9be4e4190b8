/*
 * Checks on the tracker's executor whether more cached events can go out. It first fires the
 * cache-empty listener if one is due, then uploads the next batch when the network and strategy
 * allow, and otherwise gives back one connection slot.
 */
package com.tencent.c.a.report;

import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.Logger;

class SendCheckTask implements Runnable {
    final EventTracker owner;

    SendCheckTask(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.owner.notifyCacheEmpty();
            ReportStrategy reportStrategy = Config.getReportStrategy(EventTracker.appContext);
            NetworkMonitor networkMonitor = NetworkMonitor.getInstance(EventTracker.appContext);
            if (networkMonitor.canReport() && (!networkMonitor.isMobile() || reportStrategy != ReportStrategy.ONLY_WIFI)) {
                // BATCH and APP_LAUNCH leave the cache to their own scheduled checks; uploading a
                // nonempty batch keeps the connection slot instead of releasing it.
                if (this.owner.eventCache.getSize() != 0 && reportStrategy != ReportStrategy.BATCH && reportStrategy != ReportStrategy.APP_LAUNCH) {
                    EventTracker eventTracker = this.owner;
                    eventTracker.uploadEvents(eventTracker.eventCache.takeBatch());
                    return;
                }
                this.owner.releaseConnection();
                return;
            }
            // Offline, or on mobile under ONLY_WIFI: arm the buffer check and free the slot.
            this.owner.scheduleBufferCheck();
            this.owner.releaseConnection();
        } catch (Exception e) {
            Logger.error("batchSendCheckPeriodic", e);
            ErrorReporter.getInstance(EventTracker.appContext).report(e, 8001, "batchSendCheckPeriodic " + e.toString());
        }
    }
}
