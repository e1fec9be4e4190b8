/*
 * A custom statistics event that carries an event id and either key-value data or an array of
 * values in EventParams, written under ei plus one of kv, kv2 or ar.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
    protected EventParams params = new EventParams();
    /**
     * -1 means no duration; du is written only when the value is positive.
     */
    protected long duration = -1;

    /**
     * Session-based form: the base class derives the key from time_stamp, and a non-zero
     * customTimeStamp becomes ts.
     */
    public CustomEvent(Context context, int session_id, String event_id, long time_stamp, long customTimeStamp) {
        super(context, session_id, time_stamp);
        this.params.eventId = event_id;
        this.customTimestamp = customTimeStamp;
    }

    public CustomEvent(Context context, String event_id, JSONObject object, String key, boolean isKv2) {
        super(context, key);
        this.params.eventId = event_id;
        this.params.jsonMap = object;
        this.params.useKv2 = isKv2;
    }

    public EventParams getParams() {
        return this.params;
    }

    @Override
    public EventType getEventType() {
        return EventType.CUSTOM;
    }

    @Override
    public boolean appendFields(JSONObject jsonObject) throws JSONException {
        jsonObject.put("ei", this.params.eventId);
        if (this.duration > 0) {
            jsonObject.put("du", this.duration);
        }
        // An array takes precedence over the map; useKv2 only chooses the key name under which the
        // map is written.
        if (this.params.arrayValues == null) {
            if (this.params.useKv2) {
                jsonObject.put("kv2", this.params.jsonMap);
            } else {
                jsonObject.put("kv", this.params.jsonMap);
            }
        } else {
            jsonObject.put("ar", this.params.arrayValues);
        }
        return true;
    }
}
