package com.tencent.stat.report;

/**
 * 会话环境事件的类型值
 */
enum SessionEnv {
    SESSION_ENV(2);

    private final int value;

    SessionEnv(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
