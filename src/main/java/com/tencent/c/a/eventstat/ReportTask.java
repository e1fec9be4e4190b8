/*
 * Periodic task that turns the shared statistics into one report. Each run stops the chain and
 * clears uploadScheduled when there is nothing to report or no reportable network. Otherwise it
 * reschedules itself, builds a query string from device details and the current counters, resets
 * the counters, and hands the text to HttpReportTask. Counters are read and reset here, while the
 * record tasks change them from the same scheduler.
 */
package com.tencent.c.a.eventstat;

import android.os.Build;

import com.tencent.odk.Config;
import com.tencent.odk.core.store.EventDatabase;
import com.tencent.cache.DeviceInfo;
import com.tencent.cache.DeviceInfoUtil;
import com.tencent.c.a.report.EventTracker;
import com.tencent.c.a.report.NetworkMonitor;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.util.concurrent.TimeUnit;

class ReportTask implements Runnable {
	
	final EventStatistics owner;
	
	ReportTask(EventStatistics statistics) {
		this.owner = statistics;
	}
	
	@Override
	public void run() {
		
		// Only these five counts decide whether there is data; error and time fields are not
		// checked, but they change only alongside one of these counts.
		if ((owner.totalCount == 0) && (owner.uploadOkCount == 0) 
				&& (owner.uploadFailedCount == 0)
				&& (owner.batchUploadOkCount == 0) && (owner.batchUploadFailedCount == 0)) {
			owner.uploadScheduled.compareAndSet(true, false);
			Logger.debug("no event, cancel event statistics");
			return;
		}
		
		// Without a reportable network, the counters are kept, and the cleared flag lets the next
		// addTotalCount start a new schedule.
		if (!NetworkMonitor.getInstance(owner.context).canReport()) {
			owner.uploadScheduled.compareAndSet(true, false);
			Logger.debug("no network, cancel event statistics");
			return;
		}

		// The next run is queued before the report is built, so the interval timing keeps going
		// even if building throws.
		AsyncTaskRunner.scheduler.schedule(this, Config.getEventStatInterval(), TimeUnit.MILLISECONDS);

		// The snapshot must come before the reset, or the report would carry zeros; events
		// recorded after the reset count toward the next interval.
		String params = buildReportParams();
		owner.resetCounters();
		AsyncTaskRunner.execute(new HttpReportTask(this, params));
	}
	
	private String buildReportParams() {
		
		StringBuilder sb = new StringBuilder(300);
		sb.append("BossId=BOSS_ID&Pwd=BOSS_PASSWORD&appkey=").append(DeviceInfo.getAppKey(owner.context));
			
		EventTracker tracker = EventTracker.getInstance(owner.context);
		
		// An "&" in the model, manufacturer or build fingerprint is replaced with "-" so it cannot
		// split a field in the query string; cTime is in whole seconds.
		sb.append("&omgid=").append(tracker.getDeviceId())
			.append("&omgbizid=").append(tracker.getDeviceToken())
			.append("&android_id=").append(DeviceInfo.getAndroidId(owner.context))
			.append("&imei=").append(DeviceInfo.getImei(owner.context))
			.append("&mac=").append(DeviceInfoUtil.getMacAddress(owner.context))
			.append("&model=").append(Build.MODEL.replaceAll("&", "-"))
			.append("&mf=").append(Build.MANUFACTURER.replaceAll("&", "-"))
			.append("&os=").append("1")
			.append("&os_ver=").append(Build.VERSION.RELEASE)
			.append("&sdk_ver=").append("5.1.9.008")
			.append("&app_ver=").append(DeviceInfo.getAppVersion(owner.context))
			.append("&ch=").append(Config.getChannel(owner.context))
			.append("&cTime=").append(((long) (System.currentTimeMillis() / 1000)))
			.append("&rom=").append(Build.FINGERPRINT.replaceAll("&", "-"))
			.append("&op=").append(DeviceInfoUtil.getOperator(owner.context))
			.append("&cn=").append(DeviceInfoUtil.getNetworkName(owner.context))
			.append("&ct=").append(DeviceInfoUtil.getNetworkType(owner.context));
		
		// Parameter names are sent exactly as written here, so renaming an owner field does not
		// change them; localDbCount is read from the event database at build time.
		sb.append("&totalCount=").append(owner.totalCount)
			.append("&uploadOkCount=").append(owner.uploadOkCount)
			.append("&uploadFaileCount=").append(owner.uploadFailedCount)
			.append("&otherErrorCount=").append(owner.otherErrorCount)
			.append("&otherErrorTimes=").append(owner.otherErrorTimes)
			.append("&httpErrorCount=").append(owner.httpErrorCount)
			.append("&httpErrorTimes=").append(owner.httpErrorTimes)
			.append("&serverErrorCount=").append(owner.serverErrorCount)
			.append("&serverErrorTimes=").append(owner.serverErrorTimes)
			.append("&reponseMsgErrorCount=").append(owner.responseMsgErrorCount)
			.append("&reponseMsgErrorTimes=").append(owner.responseMsgErrorTimes)
			.append("&serverErrorMsgCount=").append("0")
			.append("&unknownhostErrorCount=").append(owner.unknownHostErrorCount)
			.append("&unknownhostErrorTimes=").append(owner.unknownHostErrorTimes)
			.append("&uploadOkMinTime=").append(owner.uploadOkMinTime)
			.append("&uploadOkMaxTime=").append(owner.uploadOkMaxTime)
			.append("&uploadOkTimes=").append(owner.uploadOkTimes)
			.append("&uploadOkTotalTime=").append(owner.uploadOkTotalTime)
			.append("&uploadFailedMaxTime=").append(owner.uploadFailedMaxTime)
			.append("&uploadFailedTimes=").append(owner.uploadFailedTimes)
			.append("&uploadFailedMinTime=").append(owner.uploadFailedMinTime)
			.append("&uploadFailedTotalTime=").append(owner.uploadFailedTotalTime)
			.append("&localDbCount=").append(EventDatabase.getInstance(owner.context).getCount())
			.append("&bathUploadOkMaxTime=").append(owner.batchUploadOkMaxTime)
			.append("&bathUploadFailedMaxTime=").append(owner.batchUploadFailedMaxTime)
			.append("&bathUploadOkCount=").append(owner.batchUploadOkCount)
			.append("&bathUploadFailedCount=").append(owner.batchUploadFailedCount)
			.append("&bathUploadOkTimes=").append(owner.batchUploadOkTimes)
			.append("&bathUploadFailedTimes=").append(owner.batchUploadFailedTimes)
			.append("&bathUploadOkTotalTime=").append(owner.batchUploadOkTotalTime)
			.append("&bathUploadFailedTotalTime=").append(owner.batchUploadFailedTotalTime)
			.append("&bathUploadOkMinTime=").append(owner.batchUploadOkMinTime)
			.append("&bathUploadFailedMinTime=").append(owner.batchUploadFailedMinTime);

		// A random number is appended so each report body differs.
		sb.append("&_dc=").append(Math.random());

		// The finished query string is passed through IoUtil.encode and the result is returned as
		// the payload.
		String data = IoUtil.encode(sb.toString());
		Logger.debug("report : " + data);
		return data;
	}
}
