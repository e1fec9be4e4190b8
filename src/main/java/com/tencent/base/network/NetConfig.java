/*
 * Reads settings from Java system properties with fallback defaults; init does nothing with its
 * context.
 */
package com.tencent.base.network;

import android.content.Context;

public class NetConfig {

    public static void init(Context ctx){

    }

    // 某个 key 设置了值（Java 系统属性）时用它，否则用默认值
    public static String getStringOrDefault(String key, String defValue) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? defValue : value;
    }

    public static int getIntOrDefault(String key, int defValue) {
        String value = System.getProperty(key);
        try {
            // The value is trimmed, so " 42 " gives 42; an empty or non-numeric value falls back
            // to the default.
            return value == null ? defValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
