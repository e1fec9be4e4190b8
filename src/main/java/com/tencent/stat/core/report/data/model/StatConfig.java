/*
 * Immutable holder for nine session figures, set once through the constructor and read back
 * through getters. Each field ending in "Two" pairs with the field of the same base name, and only
 * sessionId has no pair.
 */
package com.tencent.stat.core.report.data.model;

/**
 * 一次会话的统计数据：会话 id、开始时间、进入次数、时长，两组（本次 / 上次）
 */
public class StatConfig {

    private long sessionId;
    private long sessionStart;
    private long sessionStartTwo;
    private long inCount;
    private long inCountTwo;
    private int timeTag;
    private int timeTagTwo;
    private long duration;
    private long durationTwo;

    /**
     * Arguments follow the field order, with each value placed directly before its "Two"
     * counterpart. Several are longs in a row, so swapped arguments still compile and must be
     * checked at the call site.
     */
    public StatConfig(long sessionId, long sessionStart, long sessionStartTwo, long inCount, long inCountTwo,
                      int timeTag, int timeTagTwo, long duration, long durationTwo) {
        this.sessionId = sessionId;
        this.sessionStart = sessionStart;
        this.sessionStartTwo = sessionStartTwo;
        this.inCount = inCount;
        this.inCountTwo = inCountTwo;
        this.timeTag = timeTag;
        this.timeTagTwo = timeTagTwo;
        this.duration = duration;
        this.durationTwo = durationTwo;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public long getSessionStartTwo() {
        return sessionStartTwo;
    }

    public long getInCount() {
        return inCount;
    }

    public long getInCountTwo() {
        return inCountTwo;
    }

    public int getTimeTag() {
        return timeTag;
    }

    public int getTimeTagTwo() {
        return timeTagTwo;
    }

    public long getDuration() {
        return duration;
    }

    public long getDurationTwo() {
        return durationTwo;
    }
}
