/*
 * A page-view event recording a page id, a referrer and an optional duration, plus message ids
 * when callers set them after construction.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import com.tencent.android.tpush.common.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PageViewEvent extends BaseEvent {
    /**
     * Null means no duration; any non-null value, zero included, is written as du.
     */
    Long duration = null;
    /**
     * Starts at zero and is set by callers after construction; msgId and busiMsgId are written
     * only when positive.
     */
    public long msgId = 0;
    public long busiMsgId = 0;
    String referrer;
    String pageId;

    public PageViewEvent(Context context, String referrer, String pageId, int sessionId, Long duration, long timestamp) {
        super(context, sessionId, timestamp);
        this.referrer = referrer;
        this.pageId = pageId;
        this.duration = duration;
    }

    @Override
    public EventType getEventType() {
        return EventType.PAGE_VIEW;
    }

    @Override
    public boolean appendFields(JSONObject jsonObject) throws JSONException {
        JsonUtil.putString(jsonObject, "pi", pageId);
        JsonUtil.putString(jsonObject, "rf", referrer);
        if (this.duration != null) {
            jsonObject.put("du", this.duration);
        }
        if (this.msgId > 0) {
            JsonUtil.putLong(jsonObject, "msgId", this.msgId);
        }
        if (this.busiMsgId > 0) {
            JsonUtil.putLong(jsonObject, "busiMsgId", this.busiMsgId);
        }
        return true;
    }
}
