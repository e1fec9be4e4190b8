/*
 * Holds one process-wide Context that BaseVideoView uses to open data sources; the view uses its
 * own context when init was never called.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.config;

import android.content.Context;

/**
 * 播放器初始化：记下应用 Context，解析 android.resource:// 等资源地址时用
 */
public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        // The given context itself is stored when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
