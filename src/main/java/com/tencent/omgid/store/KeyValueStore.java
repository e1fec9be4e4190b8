/*
 * Thin wrapper over one SharedPreferences for string and long values. Writes use apply, so they
 * return before the data reaches disk. The constructor is package-private, and LocalStore creates
 * the instance.
 */
package com.tencent.omgid.store;

import android.content.SharedPreferences;

/**
 * OMGID SDK 自己的键值存储
 */
public class KeyValueStore {

    private final SharedPreferences prefs;

    KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
