/*
 * Records an error event. The throwable's printed stack trace and the error type are captured at
 * construction and written as er and ea. Types 2 and 3 also get StatSender's extra data for the
 * stored thread.
 */
package com.tencent.android.tpush.stat.event;

import android.content.Context;

import com.tencent.android.tpush.stat.common.StatHelper;
import com.tencent.android.tpush.stat.common.StatSender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends BaseEvent {
    private String stack_trace;
    private int errorType;
    private int maxStackLength = 100;
    private Thread thread = null;

    public ErrorEvent(Context context, int session_id, int type, Throwable throwable, Thread _thread, long time_stamp) {
        super(context, session_id, time_stamp);
        setError(type, throwable);
        this.thread = _thread;
    }

    /**
     * A null throwable leaves stack_trace null and errorType 0; if printing the trace runs out of
     * memory, both also keep these defaults.
     */
    private void setError(int type, Throwable throwable) {
        if (throwable != null) {
            try {
                Writer writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                throwable.printStackTrace(pw);
                this.stack_trace = writer.toString();
                this.errorType = type;
                pw.close();
            } catch (OutOfMemoryError e) {
            }
        }
    }

    @Override
    public EventType getEventType() {
        return EventType.ERROR;
    }

    @Override
    public boolean appendFields(JSONObject jsonObject) throws JSONException {
        StatHelper.jsonPut(jsonObject, "er", this.stack_trace);
        jsonObject.put("ea", this.errorType);
        // Only these two types hand the thread to StatSender; for any other type the thread is not
        // used.
        if (this.errorType == 2 || this.errorType == 3) {
            new StatSender(this.context, this.accessId).writeTo(jsonObject, this.thread);
        }
        return true;
    }
}
