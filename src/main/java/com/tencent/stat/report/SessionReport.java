/*
 * Builds the session report payload and returns it as a JSON string. The payload holds a
 * configuration string, a DeviceInfo snapshot, session counters copied from a StatConfig and,
 * unless timeTagTwo is 1, the mobile and Wi-Fi flow counts from EventTracker. The common fields
 * from ReportBase are added at the end. The public constructor calls the private one first, so the
 * event type, config and device snapshot are set before the session fields are copied.
 */
package com.tencent.stat.report;

import android.content.Context;

import com.tencent.odk.Config;
import com.tencent.cache.AppInfoUtil;
import com.tencent.c.a.report.EventTracker;
import com.tencent.stat.core.report.data.model.StatConfig;
import com.tencent.stat.util.Logger;

import org.json.JSONObject;

public class SessionReport extends ReportBase {
	private DeviceInfo deviceInfo;
	private String config = "";
	private long sessionId;
	private long inCount;
	private long inCountTwo;
	private int timeTag;
	private int timeTagTwo;
	private long duration;
	private long durationTwo;
	private long sessionStart;
	private long sessionStartTwo;
	private long mobileFlowCount = 0;
	private long wifiFlowCount = 0;

	/**
	 * Sets the event type to the session-environment value, loads the config string and takes the
	 * device snapshot. Being private, it runs only through the public constructor.
	 */
	private SessionReport(Context context, long timestamp) {
		super(context);

		this.eventType = SessionEnv.SESSION_ENV.getValue();
		config = AppInfoUtil.getConfig(context);
		this.deviceInfo = new DeviceInfo(context);
	}

	public SessionReport(Context context, long timestamp, StatConfig sessionReport) {
		this(context, timestamp);
		sessionId = sessionReport.getSessionId();
		sessionStart = sessionReport.getSessionStart();
		sessionStartTwo = sessionReport.getSessionStartTwo();
		inCount = sessionReport.getInCount();
		inCountTwo = sessionReport.getInCountTwo();
		timeTag = sessionReport.getTimeTag();
		timeTagTwo = sessionReport.getTimeTagTwo();
		duration = sessionReport.getDuration();
		durationTwo = sessionReport.getDurationTwo();
		EventTracker eventTracker = EventTracker.getInstance(context);
		// When timeTagTwo is 1, both flow counts keep their initial 0, so "mfc" and "wfc" are sent
		// as 0.
		if (timeTagTwo != 1) {
			mobileFlowCount =  eventTracker.getMobileFlow();
			wifiFlowCount = eventTracker.getWifiFlow();
		}
	}

	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("cfg", config);
			json.putOpt("ev", deviceInfo.toJsonObject());
			json.putOpt("lty", Config.getLaunchType());
			json.putOpt("si2", sessionId);
			json.putOpt("st1", sessionStart);
			json.putOpt("st2", sessionStartTwo);
			json.putOpt("in1", inCount);
			json.putOpt("in2", inCountTwo);
			json.putOpt("du", duration);
			json.putOpt("du2", durationTwo);
			json.putOpt("tt1", timeTag);
			json.putOpt("tt2", timeTagTwo);
			json.putOpt("mfc", mobileFlowCount);
			json.putOpt("wfc", wifiFlowCount);
			// The common fields are added after all the session keys. If any step throws, the JSON
			// built so far is still returned as a string.
			super.fillCommonFields(json, eventType);
		} catch (Throwable throwable) {
			Logger.error(throwable.getMessage(), throwable);
		}
		return json.toString();
	}
}
