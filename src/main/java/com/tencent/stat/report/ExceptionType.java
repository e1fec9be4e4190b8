package com.tencent.stat.report;

public enum ExceptionType {
    // 开发者主动上报的异常
    REPORTED_EXCEPTION(1),
    // SDK 自动捕获的崩溃
    AUTO_EXCEPTION(2);

    private final int value;

    ExceptionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
