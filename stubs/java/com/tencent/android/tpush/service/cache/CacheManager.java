package com.tencent.android.tpush.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for XG push SDK's com.tencent.android.tpush.service.cache.CacheManager (the maker's SDK, not fetched):
 * the device's push guid, 0 until the push service has registered one.
 */
public class CacheManager {

    public static long getGuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_cache", Context.MODE_PRIVATE);
        return prefs.getLong("guid", 0L);
    }
}
