/*
 * Stores the app key and user id into the cache DeviceInfo, where null becomes empty, then returns
 * the EventTracker singleton for the context.
 */
package com.tencent.c;

import android.content.Context;

import com.tencent.c.a.report.EventTracker;
import com.tencent.cache.DeviceInfo;

/**
 * 统计 SDK 的入口：记下 appkey 和用户 id，启动事件跟踪（EventTracker）
 */
public class e {

    public static EventTracker a(Context context, String appKey, String userId) {
        DeviceInfo.setAppKey(appKey);
        DeviceInfo.setUserId(userId);
        return EventTracker.getInstance(context);
    }
}
