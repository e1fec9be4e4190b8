package com.tencent.android.tpush.stat.common;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.stat.common.StatSender (the maker's SDK, not fetched):
 * writes the environment fields (device, and the thread of an error) into an event's JSON.
 */
public class StatSender {

    private final Context context;
    private final long accessId;

    public StatSender(Context context, long accessId) {
        this.context = context;
        this.accessId = accessId;
    }

    public void writeTo(JSONObject json, Thread thread) throws JSONException {
        json.put("md", Build.MODEL);
        json.put("mf", Build.MANUFACTURER);
        json.put("ov", Build.VERSION.RELEASE);
        json.put("pcn", context.getPackageName());
        if (thread != null) {
            json.put("tn", thread.getName());
        }
    }
}
