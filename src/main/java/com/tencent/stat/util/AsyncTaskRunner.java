/*
 * Shared pool of two threads for background SDK work. execute wraps each task in SafeRunnable, so
 * a failure is logged instead of vanishing inside the pool.
 */
package com.tencent.stat.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 统计 SDK 的后台线程：发送、统计任务都在这里跑
 */
public class AsyncTaskRunner {

    /**
     * SdkThreadFactory makes the threads daemons named ODK_ASYNC#1, ODK_ASYNC#2 and so on.
     */
    public static final ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(2, new SdkThreadFactory("ODK_ASYNC#"));

    public static void execute(Runnable task) {
        scheduler.execute(new TaskExecutor.SafeRunnable(task));
    }
}
