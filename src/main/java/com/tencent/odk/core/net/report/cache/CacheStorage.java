/*
 * Tracks the bytes used by files whose names begin with odk_ in the app's database directory, and
 * persists the total and the measurement time in SharedPreferences. init must run first, because
 * it opens the preferences that getSize, update and measure all read or write. update does nothing
 * when less than a day has passed since the stored time, unless forced. Otherwise it hands measure
 * to the executor through CacheSizeTask.
 */
package com.tencent.odk.core.net.report.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.stat.util.TaskExecutor;

import java.io.File;

/**
 * 统计 SDK 本地缓存（事件库等）占用的空间，每天最多统计一次，也可强制更新
 */
public class CacheStorage {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context context;
    private final TaskExecutor executor;
    private SharedPreferences prefs;
    /**
     * Written by measure on the executor thread and read by getSize from any thread, hence
     * volatile.
     */
    private volatile long size;

    public CacheStorage(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    public void init() {
        prefs = context.getSharedPreferences("odk_cache_storage", Context.MODE_PRIVATE);
        size = prefs.getLong("size", 0L);
    }

    public long getSize() {
        return size;
    }

    public void update(boolean force, final long now) {
        if (!force && now - prefs.getLong("time", 0L) < DAY) {
            return;
        }
        executor.execute(new CacheSizeTask(this, now));
    }

    void measure(long now) {
        long total = 0;
        File dbDir = context.getDatabasePath("odk_events.db").getParentFile();
        File[] files = dbDir == null ? null : dbDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("odk_")) {
                    total += file.length();
                }
            }
        }
        size = total;
        prefs.edit().putLong("size", total).putLong("time", now).apply();
    }
}
