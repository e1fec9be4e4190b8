package com.tencent.android.tpush.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.common.JsonUtil (the maker's SDK, not fetched): JSON puts.
 */
public class JsonUtil {

    public static void putString(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    public static void putLong(JSONObject json, String key, long value) throws JSONException {
        json.put(key, value);
    }
}
