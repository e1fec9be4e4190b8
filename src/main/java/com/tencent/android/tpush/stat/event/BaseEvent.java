/*
 * Builds the JSON record shared by every statistics event. Subclasses supply an event type and
 * their own fields, and the base class fills in the common keys. A constructor stores the context,
 * session id, a seconds timestamp and the app version. It also fills the static token and guid
 * when they are missing, and later events reuse them once they are valid. fillCommon writes the
 * common keys and then calls the subclass's appendFields. toJsonString serializes that result, and
 * toString returns it.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.cache.CacheManager;
import com.tencent.android.tpush.stat.common.StatHelper;
import com.tencent.android.tpush.stat.common.StatInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {
    /**
     * Public and static, and read at fill time, so changing it alters the "ch" value of every
     * event serialized afterwards.
     */
    public static String channel = "xgsdk";
    protected static String token = null;
    /**
     * Zero means not yet fetched; init repeats the cache lookup on each new event until it returns
     * a non-zero guid.
     */
    protected static long guid = 0;
    /**
     * Wall-clock seconds taken in init, independent of any constructor argument; CUSTOM events
     * also report it as cts.
     */
    protected long timestamp;
    protected int sessionId;
    protected Context context;
    protected String key = null;
    protected long accessId = 0;
    protected String appVersion = null;
    /**
     * Zero means unset, in which case a CUSTOM event reports timestamp as ts instead.
     */
    protected long customTimestamp = 0;

    public abstract boolean appendFields(JSONObject jsonObject) throws JSONException;

    public abstract EventType getEventType();

    /**
     * Derives the event key from the time stamp, e.g. 1700 gives the key "Axg1700".
     */
    BaseEvent(Context context, int session_id, long time_stamp) {
        this.key = "Axg" + time_stamp;
        init(context, session_id, time_stamp);
    }

    public BaseEvent(Context context, String key) {
        this.key = key;
        init(context, 0, this.accessId);
    }

    /**
     * Every field that fillCommon reads is set here, so both constructors must call it before the
     * event is serialized.
     */
    private void init(Context context, int session_id, long accessId) {
        this.context = context;
        this.accessId = accessId;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionId = session_id;
        this.appVersion = StatInfoUtil.getAppVersion(context, accessId);
        // the token is shared by all events; refetch it while it is missing or too short
        if (token == null || token.trim().length() < 40) {
            token = XGPushConfig.getToken(context);
            if (!StatInfoUtil.isValidToken(token)) {
                // "0" is one character, so the length check above sees it as too short and
                // refetches the token on the next event.
                token = "0";
            }
        }
        if (guid == 0) {
            guid = CacheManager.getGuid(getContext());
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns appendFields' result, or false if any step throws; exceptions are swallowed and the
     * keys written before the failure stay in the object.
     */
    public boolean fillCommon(JSONObject jsonObject) {
        boolean bool = false;
        try {
            StatHelper.jsonPut(jsonObject, "ky", this.key);
            jsonObject.put("et", getEventType().getValue());
            jsonObject.put("ui", StatHelper.getUserId(this.context));
            StatHelper.jsonPut(jsonObject, "mc", StatHelper.getMacAddress(this.context));
            jsonObject.put("ut", 1);
            // SESSION_ENV events leave out av and ch.
            if (getEventType() != EventType.SESSION_ENV) {
                StatHelper.jsonPut(jsonObject, "av", this.appVersion);
                StatHelper.jsonPut(jsonObject, "ch", channel);
            }
            StatHelper.jsonPut(jsonObject, "mid", token);
            jsonObject.put("si", this.sessionId);
            // For example, customTimestamp 0 with timestamp 1200 gives ts 1200, while
            // customTimestamp 900 gives ts 900; cts is always timestamp.
            if (getEventType() == EventType.CUSTOM) {
                jsonObject.put("cts", this.timestamp);
                if (this.customTimestamp == 0 && this.timestamp != 0) {
                    jsonObject.put("ts", this.timestamp);
                } else {
                    jsonObject.put("ts", this.customTimestamp);
                }
            } else {
                jsonObject.put("ts", this.timestamp);
            }
            // An SDK version of "0" from the per-app lookup falls back to the default version.
            if ("0".equals(StatInfoUtil.getSdkVersion(this.context, this.accessId))) {
                jsonObject.put("sv", StatInfoUtil.getDefaultSdkVersion(this.context));
            } else {
                jsonObject.put("sv", StatInfoUtil.getSdkVersion(this.context, this.accessId));
            }
            jsonObject.put("guid", guid);
            jsonObject.put("dts", StatInfoUtil.getDeviceState(this.context, false));
            // Subclass fields go in last, so a subclass key with the same name replaces the common
            // value.
            bool = appendFields(jsonObject);
        } catch (Throwable th) {
        }
        return bool;
    }

    /**
     * Ignores fillCommon's result, so a failed fill still yields whatever keys were written; the
     * empty string comes back only if building or serializing throws.
     */
    public String toJsonString() {
        String str = "";
        try {
            JSONObject jsonObject = new JSONObject();
            fillCommon(jsonObject);
            return jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return str;
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
