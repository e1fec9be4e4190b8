/*
 * Sends one built statistics report as an HTTP POST to Config.getReportUrl(), with the owner's
 * ReportCallback receiving the result.
 */
package com.tencent.c.a.eventstat;

import com.tencent.odk.Config;
import com.tencent.c.a.report.EventTracker;
import com.tencent.stat.util.HttpUtils;
import com.tencent.stat.util.Logger;

class HttpReportTask implements Runnable {
	
	final ReportTask task;
	
	final String payload;
	
	HttpReportTask(ReportTask reportTask, String data) {
		this.task = reportTask;
		this.payload = data;
	}
	
	@Override
	public void run() {
		try {
			// Tracking is checked again at send time, so a report built before tracking was turned
			// off is dropped, and any error is only logged.
			if (EventTracker.getInstance(null).isEnabled()) {
				HttpUtils.post(Config.getReportUrl(), payload.getBytes(), task.owner.reportCallback);
			}
		} catch (Throwable ex) {
			Logger.error("report event stat http excute", ex);
		}
	}
}
