/*
 * A location event that reuses CustomEvent's key-based constructor and data, but reports type LBS
 * and writes the map under lbs rather than kv or kv2.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class LbsEvent extends CustomEvent {
    public LbsEvent(Context context, String event_id, JSONObject object, String key, boolean isKv2) {
        super(context, event_id, object, key, isKv2);
    }

    @Override
    public EventType getEventType() {
        return EventType.LBS;
    }

    @Override
    public boolean appendFields(JSONObject jsonObject) throws JSONException {
        jsonObject.put("ei", this.params.eventId);
        if (this.duration > 0) {
            jsonObject.put("du", this.duration);
        }
        // As in CustomEvent, an array takes precedence over the map, but useKv2 has no effect
        // here.
        if (this.params.arrayValues == null) {
            jsonObject.put("lbs", this.params.jsonMap);
        } else {
            jsonObject.put("ar", this.params.arrayValues);
        }
        return true;
    }
}
