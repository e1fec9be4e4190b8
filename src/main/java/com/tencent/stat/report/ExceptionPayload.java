/*
 * Records an error report at construction, when ReportBase also fixes its timestamp, and turns it
 * into JSON text only when build is called. build writes the common fields, the exception type's
 * value, the message, a stack trace capped at 10000 characters and, when present, the thread name.
 */
package com.tencent.stat.report;

import android.content.Context;

import com.tencent.stat.util.IoUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃 / 异常事件：类型、消息、堆栈与线程名
 */
public class ExceptionPayload extends ReportBase {

    private static final int EVENT_TYPE_ERROR = 3;

    private final ExceptionType type;
    private final String message;
    private final Throwable error;
    private final Thread thread;

    public ExceptionPayload(Context context, ExceptionType type, String message, Throwable error, Thread thread) {
        super(context);
        this.eventType = EVENT_TYPE_ERROR;
        this.type = type;
        this.message = message;
        this.error = error;
        this.thread = thread;
    }

    public String build() throws JSONException {
        JSONObject json = new JSONObject();
        fillCommonFields(json, eventType);
        // type must be non-null, because build dereferences it.
        json.put("ea", type.getValue());
        // A null message is sent as an empty string, so "msg" is always present, while "tn" is
        // left out when no thread was given.
        json.put("msg", message == null ? "" : message);
        // getStackTrace returns "" for a null error, so a report without a Throwable still builds.
        json.put("er", IoUtil.getStackTrace(error, 10000));
        if (thread != null) {
            json.put("tn", thread.getName());
        }
        return json.toString();
    }
}
