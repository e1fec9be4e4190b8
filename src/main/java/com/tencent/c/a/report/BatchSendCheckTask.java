/*
 * Runs one periodic batch-send check. While reporting is possible under the BATCH strategy it
 * re-arms itself and uploads one cached batch; under INSTANT, or ONLY_WIFI on Wi-Fi, it drains the
 * cache. When reporting is impossible it stops the batch cycle and falls back to the buffer check.
 */
package com.tencent.c.a.report;

import com.tencent.odk.ReportStrategy;
import com.tencent.cache.AppInfoUtil;
import com.tencent.exception.report.ErrorReporter;
import com.tencent.stat.util.Logger;

class BatchSendCheckTask implements Runnable {
    final EventTracker owner;

    BatchSendCheckTask(EventTracker eventTracker) {
        this.owner = eventTracker;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            NetworkMonitor networkMonitor = NetworkMonitor.getInstance(EventTracker.appContext);
            if (!networkMonitor.canReport()) {
                // Clearing the flag lets a later checkBatchSend start a new cycle; this run does
                // not reschedule itself.
                if (this.owner.batchSendScheduled.compareAndSet(true, false)) {
                    Logger.debug("cancle batch send periodic");
                }
                this.owner.scheduleBufferCheck();
                return;
            }
            ReportStrategy strategy = AppInfoUtil.getStrategy(EventTracker.appContext);
            if (strategy == ReportStrategy.BATCH) {
                // Rescheduled before the upload, so the cycle continues even if the upload throws;
                // for any other strategy no follow-up is scheduled.
                this.owner.scheduleBatchCheckTask();
                EventTracker eventTracker = this.owner;
                eventTracker.uploadEvents(eventTracker.eventCache.takeBatch());
            } else if (strategy == ReportStrategy.INSTANT || (strategy == ReportStrategy.ONLY_WIFI && NetworkMonitor.getInstance(EventTracker.appContext).isWifi())) {
                this.owner.flushBufferedEvents();
            }
        } catch (Throwable th) {
            Logger.error("batchSendCheckPeriodic", th);
            ErrorReporter.getInstance(EventTracker.appContext).report(th, 8001, "batchSendCheckPeriodic " + th.toString());
        }
    }
}
