/*
 * Each constant carries the numeric code that getValue returns; the codes are not contiguous, so
 * ordinal and value differ.
 */
package com.tencent.android.tpush.stat.event;

/**
 * 统计事件的类型，上报字段 "et" 的值
 */
public enum EventType {
    PAGE_VIEW(1),
    SESSION_ENV(2),
    ERROR(3),
    CUSTOM(1000),
    LBS(1007);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
