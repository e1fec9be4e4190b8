/*
 * Builds a custom-event report as JSON. The constructor assembles the whole object once: the
 * common fields from ReportBase, the event id, the parameters and the timed value under "du".
 * getJsonObject and getPayload then return that object or its text. buildPayload makes the timing
 * key from the same id and parameters.
 */
package com.tencent.stat.report;

import android.content.Context;

import com.tencent.cache.TimedKeyCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * 自定义事件：事件 id 加参数（Properties 为 "kv"，否则字符串数组为 "ar"），value 为开始到结束的秒数
 */
public class CustomEventPayload extends ReportBase {

    private static final int EVENT_TYPE_CUSTOM = 1000;

    private final JSONObject json = new JSONObject();
    private final long value;

    public CustomEventPayload(Context context, String eventId, String[] args, Properties properties) throws JSONException {
        super(context);
        // Set first because fillCommonFields, two steps below, receives it and writes it as "et".
        this.eventType = EVENT_TYPE_CUSTOM;
        // The elapsed time is fetched under the key buildPayload makes, so it is found only when
        // timing began with the same id and the same parameters.
        this.value = TimedKeyCache.consumeElapsedSeconds(context, buildPayload(eventId, args, properties));
        fillCommonFields(json, eventType);
        json.put("ei", eventId);
        // When both are given, properties win over args. buildPayload uses the same branch order,
        // so the key and the sent parameters describe the same data.
        if (properties != null) {
            json.put("kv", new JSONObject(properties));
        } else if (args != null) {
            JSONArray array = new JSONArray();
            for (String arg : args) {
                array.put(arg);
            }
            json.put("ar", array);
        } else {
            // With both null an empty "kv" object is still sent, so a parameter field is always
            // present.
            json.put("kv", new JSONObject());
        }
        json.put("du", value);
    }

    /**
     * 事件 id 和参数拼成的键，开始 / 结束计时用同一个键
     */
    public static String buildPayload(String eventId, String[] args, Properties properties) {
        StringBuilder sb = new StringBuilder(32);
        // Example: id "click" with args {"a","b"} gives "click,a,b,". With no args and no
        // properties the key is just "click,", and a null id is appended as "null".
        sb.append(eventId).append(',');
        if (properties != null) {
            sb.append(new JSONObject(properties).toString());
        } else if (args != null) {
            for (String arg : args) {
                sb.append(arg).append(',');
            }
        }
        return sb.toString();
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public String getPayload() {
        return json.toString();
    }

    public long getValue() {
        return value;
    }
}
