/*
 * Static wrappers over EventTracker. report, reportEvent and onEvent all send the same end event
 * with no matching begin. reportPageEnd makes that identical call too, so a page duration depends
 * only on a reportPageStart with the same eventId coming before it. Every call passes null as the
 * third argument.
 */
package com.tencent.kameng.oauth.report;

import android.content.Context;

import com.tencent.c.a.report.EventTracker;

import java.util.Properties;

/**
 * App 的事件统计: 把事件交给统计SDK (com.tencent.c.a.report.EventTracker)
 * report/reportEvent/onEvent 上报一次事件, reportPageStart/reportPageEnd 上报一段页面时长
 */
public class EventReporter {

    public static void report(Context context, String eventId, EventParams params) {
        // 没有开始的结束事件就是一次计数事件
        EventTracker.getInstance(context).trackEndEvent(context, eventId, null, toProperties(params));
    }

    public static void reportEvent(Context context, String eventId, EventParams params) {
        report(context, eventId, params);
    }

    public static void onEvent(Context context, String eventId, EventParams params) {
        report(context, eventId, params);
    }

    public static void reportPageStart(Context context, String eventId, EventParams params) {
        EventTracker.getInstance(context).trackBeginEvent(context, eventId, null, toProperties(params));
    }

    public static void reportPageEnd(Context context, String eventId, EventParams params) {
        EventTracker.getInstance(context).trackEndEvent(context, eventId, null, toProperties(params));
    }

    private static Properties toProperties(EventParams params) {
        // Null params sends an empty map rather than null; for example report(context, "share",
        // null) uploads the event with no parameters.
        return params == null ? new Properties() : params.toProperties();
    }
}
