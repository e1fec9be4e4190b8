/*
 * Keeps upload statistics for events in one process-wide instance and reports them periodically.
 * Each record call checks that tracking is enabled and then queues a small task on
 * AsyncTaskRunner.scheduler, which changes the package-private counters. The first recorded total
 * schedules a ReportTask, which snapshots and resets the counters and reschedules itself while
 * there is data and a reportable network.
 */
package com.tencent.c.a.eventstat;

import android.content.Context;

import com.tencent.odk.Config;
import com.tencent.c.a.report.EventTracker;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.Logger;
import com.tencent.stat.util.ResultCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventStatistics {
	
	private static volatile EventStatistics instance;
	
	Context context;
	
	/**
	 * True while a ReportTask chain is pending; compareAndSet in addTotalCount and in ReportTask
	 * keeps at most one chain started from here.
	 */
	AtomicBoolean uploadScheduled = new AtomicBoolean(false);
	
	int totalCount = 0;
	int uploadOkCount = 0;
	int uploadFailedCount = 0;
	
	int httpErrorCount = 0;
	int httpErrorTimes = 0;
	
	int responseMsgErrorCount = 0;
	int responseMsgErrorTimes = 0;
	
	int otherErrorCount = 0;
	int otherErrorTimes = 0;
	
	int serverErrorCount = 0;
	int serverErrorTimes = 0;
	
	int uploadOkMinTime = 0;
	int uploadOkMaxTime = 0;
	int uploadOkTotalTime = 0;
	int uploadOkTimes = 0;
	
	int uploadFailedMinTime = 0;
	int uploadFailedMaxTime = 0;
	int uploadFailedTotalTime = 0;
	int uploadFailedTimes = 0;
	
	int unknownHostErrorCount = 0;
	int unknownHostErrorTimes = 0;
	
	int batchUploadOkCount = 0;
	int batchUploadFailedCount = 0;
	
	int batchUploadOkMinTime = 0;
	int batchUploadOkMaxTime = 0;
	int batchUploadOkTotalTime = 0;
	int batchUploadOkTimes = 0;
	
	int batchUploadFailedMinTime = 0;
	int batchUploadFailedMaxTime = 0;
	int batchUploadFailedTotalTime = 0;
	int batchUploadFailedTimes = 0;
	
	/**
	 * ReportCallback receives the HTTP result of each statistics report sent by HttpReportTask.
	 */
	ResultCallback reportCallback = new ReportCallback(this);
	
	private EventStatistics(Context context) {
		this.context = context;
	}
	
	/**
	 * Uses double-checked locking on the volatile field; only the context from the first call is
	 * kept, and later contexts are ignored.
	 */
	public static EventStatistics getInstance(Context context) {
		if(instance == null) {
			synchronized(EventStatistics.class) {
				if(instance == null) {
					instance = new EventStatistics(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Nothing is recorded when the tracker is disabled, so no report gets scheduled through this
	 * path either.
	 */
	public static void addTotalCount(Context context, int size) {
		if(!EventTracker.getInstance(context).isEnabled()) {
			return;
		}
		getInstance(context).addTotalCount(size);
	}
	
	private void addTotalCount(int size) {
		
		// Only the caller that flips the flag from false to true schedules the first report, after
		// Config.getEventStatInterval() milliseconds.
		if(uploadScheduled.compareAndSet(false, true)) {
			Logger.debug("begin event upload statistics");
			AsyncTaskRunner.scheduler.
				schedule(new ReportTask(this), Config.getEventStatInterval(), TimeUnit.MILLISECONDS);
		}

		// The increment runs as a task on the scheduler rather than in the calling thread.
		AsyncTaskRunner.scheduler.execute(new TotalCountTask(this, size));
	}	
	
	public static void recordUploadTime(Context context, int size, int time) {
		if(!EventTracker.getInstance(context).isEnabled()) {
			return;
		}
		getInstance(context).recordUploadTime(size, time);
	}
	
	/**
	 * Despite its name, this records a successful upload: UploadTimeTask adds to the upload-ok
	 * counters.
	 */
	private void recordUploadTime(int size, int time) {
		AsyncTaskRunner.scheduler.execute(new UploadTimeTask(this, size, time));
	}
	
	public static void recordUploadResult(Context context, int size, int errorCode, int time) {
		if(!EventTracker.getInstance(context).isEnabled()) {
			return;
		}
		getInstance(context).recordUploadResult(size, errorCode, time);
	}
	
	/**
	 * Failed uploads go to ErrorCountTask, which also sorts them into error buckets by code.
	 */
	private void recordUploadResult(int size, int errorCode, int time) {
		AsyncTaskRunner.scheduler.execute(new ErrorCountTask(this, size, time, errorCode));
	}
	
	public static void recordBatchOk(Context context, int size, int time) {
		if(!EventTracker.getInstance(context).isEnabled()) {
			return;
		}
		getInstance(context).recordBatchOk(size, time);
	}
	
	private void recordBatchOk(int size, int time) {
		AsyncTaskRunner.scheduler.execute(new BatchOkTask(this, size, time));
	}
	
	public static void recordBatchFailed(Context context, int size, int errorCode, int time) {
		if(!EventTracker.getInstance(context).isEnabled()) {
			return;
		}
		getInstance(context).recordBatchFailed(size, errorCode, time);
	}
	
	/**
	 * The error code is not passed on; batch failures are tracked only by count and time.
	 */
	private void recordBatchFailed(int size, int errorCode, int time) {
		AsyncTaskRunner.scheduler.execute(new BatchFailedTask(this, size, time));
	}
	
	/**
	 * Called by ReportTask just after the report text is built, so each report covers one
	 * interval. Minimum times return to 0 as well, which lets the first time of the next interval
	 * become the new minimum.
	 */
	final void resetCounters() {
			
		this.totalCount = 0;
		this.uploadOkCount = 0;
		this.uploadFailedCount = 0;
		
		this.httpErrorCount = 0;
		this.httpErrorTimes = 0;
		this.responseMsgErrorCount = 0;
		this.responseMsgErrorTimes = 0;
		this.otherErrorCount = 0;
		this.otherErrorTimes = 0;
		this.serverErrorCount = 0;
		this.serverErrorTimes = 0;
		
		this.uploadOkMinTime = 0;
		this.uploadOkMaxTime = 0;
		this.uploadOkTimes = 0;
		this.uploadOkTotalTime = 0;
		
		this.uploadFailedMinTime = 0;
		this.uploadFailedMaxTime = 0;
		this.uploadFailedTimes = 0;
		this.uploadFailedTotalTime = 0;

		this.unknownHostErrorCount = 0;
		this.unknownHostErrorTimes = 0;
		
		this.batchUploadOkCount = 0;
		this.batchUploadFailedCount = 0;
		
		this.batchUploadOkMinTime = 0;
		this.batchUploadOkMaxTime = 0;
		this.batchUploadOkTimes = 0;
		this.batchUploadOkTotalTime = 0;
		
		this.batchUploadFailedMinTime = 0;
		this.batchUploadFailedMaxTime = 0;
		this.batchUploadFailedTimes = 0;
		this.batchUploadFailedTotalTime = 0;
		
	}
}
