/*
 * Runs one periodic buffer check that decides, from the report strategy and network state, whether
 * to send cached events or keep them. When reporting is possible it sends according to the
 * strategy and ends the cycle. Otherwise it either re-arms itself and moves one cached batch to
 * EventDatabase, or, for ONLY_WIFI on Wi-Fi, ends the cycle and drains the cache.
 */
package com.tencent.c.a.report;

import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.odk.core.store.EventDatabase;
import com.tencent.stat.util.Logger;

class BufferCheckTask implements Runnable {
    final EventTracker owner;

    BufferCheckTask(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ReportStrategy reportStrategy = Config.getReportStrategy(EventTracker.appContext);
            if (NetworkMonitor.getInstance(EventTracker.appContext).canReport()) {
                if (reportStrategy == ReportStrategy.INSTANT) {
                    this.owner.flushBufferedEvents();
                } else if (reportStrategy == ReportStrategy.BATCH) {
                    this.owner.checkBatchSend();
                }
                // Either way the run ends here; clearing the flag only lets scheduleBufferCheck
                // arm a new cycle later.
                if (this.owner.bufferCheckScheduled.compareAndSet(true, false)) {
                    Logger.debug("cancel check buffer  periodic");
                    return;
                }
                return;
            } else if (!NetworkMonitor.getInstance(EventTracker.appContext).isWifi() || reportStrategy != ReportStrategy.ONLY_WIFI) {
                // The flag stays true here, so this task keeps the cycle alive by rescheduling
                // itself instead of going through scheduleBufferCheck.
                this.owner.scheduleBufferCheckTask();
                if (this.owner.eventCache.getSize() != 0) {
                    EventDatabase.getInstance(EventTracker.appContext).save(this.owner.eventCache.takeBatch(), false);
                    return;
                }
                return;
            } else {
                if (this.owner.bufferCheckScheduled.compareAndSet(true, false)) {
                    Logger.debug("cancel check buffer  periodic");
                }
                this.owner.flushBufferedEvents();
                return;
            }
        } catch (Throwable th) {
            Logger.error("bathCheckBufferCycle", th);
            ErrorReporter.getInstance(EventTracker.appContext).report(th, 8001, "bathCheckBufferCycle " + th.toString());
        }
    }
}
