/*
 * Read-only access to a private static string field.
 */
package com.tencent.base.device;

public class StringHolder {

    private static String cachedValue;

    public static String getCachedValue() {
        return cachedValue;
    }

}
