/*
 * Base class for report payloads. It holds the context, the event type that subclasses set, and a
 * timestamp in whole seconds taken at construction. fillCommonFields writes these fields, plus the
 * app key, user id, device id, channel, app version and SDK version, into a given JSON object.
 */
package com.tencent.stat.report;

import android.content.Context;

import com.tencent.c.a.report.EventTracker;
import com.tencent.cache.DeviceInfo;
import com.tencent.cache.DeviceInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报事件的公共字段
 */
public class ReportBase {

    protected Context context;
    protected int eventType;
    protected long timestamp;

    public ReportBase(Context context) {
        this.context = context;
        // Integer division drops the fraction, so 12345678 ms becomes 12345 s.
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /**
     * "ts" is the construction time, not the time of this call, so a payload built later still
     * reports when it was created.
     */
    protected void fillCommonFields(JSONObject json, int eventType) throws JSONException {
        json.put("et", eventType);
        json.put("ky", DeviceInfo.getAppKey(context));
        json.put("ui", DeviceInfo.getUserId(context));
        json.put("mid", EventTracker.getInstance(context).getDeviceId());
        json.put("ch", DeviceInfoUtil.getChannel(context));
        json.put("av", DeviceInfoUtil.getAppVersion(context));
        json.put("sv", DeviceInfoUtil.getSdkVersion(context));
        json.put("ts", timestamp);
    }
}
