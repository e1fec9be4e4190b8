/*
 * Collects event parameters as strings in a Properties map; the int and long overloads convert
 * their values to decimal text first. toProperties returns a copy, so later puts do not change a
 * map already handed to the reporter.
 */
package com.tencent.kameng.oauth.report;

import java.util.Properties;

/**
 * 上报事件的参数, key-value, 由 EventReporter 交给统计SDK (Properties)
 */
public class EventParams {
    private final Properties properties = new Properties();

    public void put(String key, String value) {
        // Properties 不收 null, 空值不上报
        if (key != null && value != null) {
            this.properties.setProperty(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    Properties toProperties() {
        Properties copy = new Properties();
        copy.putAll(this.properties);
        return copy;
    }
}
