/*
 * A session-environment event that adds an optional config object, an ncts flag when StatInfoUtil
 * calls for it, and whatever StatSender writes.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import com.tencent.android.tpush.stat.common.StatInfoUtil;
import com.tencent.android.tpush.stat.common.StatSender;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvEvent extends BaseEvent {
    private JSONObject config = null;
    private StatSender sender;

    public SessionEnvEvent(Context context, int session_id, JSONObject config, long time_stamp) {
        super(context, session_id, time_stamp);
        this.sender = new StatSender(context, time_stamp);
        this.config = config;
    }

    @Override
    public EventType getEventType() {
        return EventType.SESSION_ENV;
    }

    @Override
    public boolean appendFields(JSONObject jsonObject) throws JSONException {
        // fillCommon has already put ut with the same value 1, so this leaves it unchanged.
        jsonObject.put("ut", 1);
        if (this.config != null) {
            jsonObject.put("cfg", this.config);
        }
        if (StatInfoUtil.shouldPutNcts(this.context)) {
            jsonObject.put("ncts", 1);
        }
        // Passes no thread, unlike ErrorEvent, which hands StatSender the thread it recorded.
        this.sender.writeTo(jsonObject, null);
        return true;
    }
}
