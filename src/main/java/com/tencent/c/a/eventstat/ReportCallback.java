/*
 * Handles the result of a statistics report by logging a warning for any status other than 200;
 * the counters were already reset before sending, so failed numbers are not re-sent.
 */
package com.tencent.c.a.eventstat;

import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;

class ReportCallback implements ResultCallback {
	
	final EventStatistics owner;
	
	ReportCallback(EventStatistics statistics) {
		this.owner = statistics;
	}
	
	@Override
	public void onResult(int returnCode, String response, Throwable e) {
		if (returnCode != 200) {
			Logger.warn("report event stat failed");
		}
	}
}
