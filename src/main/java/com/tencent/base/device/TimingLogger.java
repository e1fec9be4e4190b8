/*
 * Logs elapsed time per tag. The first logStart for a tag records the time; each later call logs
 * the milliseconds since the previous call and restarts the clock. logEnd logs one last interval
 * and forgets the tag, so the next logStart starts fresh.
 */
package com.tencent.base.device;

import android.util.Log;

import java.util.HashMap;

/**
 * 用于测试时间的Log
 */
public class TimingLogger {

    /**
     * One entry per active tag, holding the time of its last call; removed only by logEnd.
     */
    private static HashMap<String, Long> startTimes = new HashMap<>();

    public static void logStart(String tag, String msg) {
        Long startTime = startTimes.get(tag);
        if (startTime == null) {
            startTime = System.currentTimeMillis();
            startTimes.put(tag, startTime);
            Log.d(tag, msg + " start at " + startTime);
        } else {
            long current = System.currentTimeMillis();
            // E.g. calls at 1000 and 1250 ms log "cost 250", and 1250 becomes the new start.
            long elape = current - startTime;
            startTimes.put(tag, current);
            Log.d(tag, msg + " cost " + elape);
        }
    }

    public static void logEnd(String tag, String msg) {
        logStart(tag, msg);
        startTimes.remove(tag);
    }
}
