/*
 * Runs tasks on an executor given by the caller, wrapping each in SafeRunnable, which logs any
 * Throwable together with the task's toString. AsyncTaskRunner reuses SafeRunnable for its own
 * pool.
 */
package com.tencent.stat.util;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 在统计 SDK 主线程上顺序执行任务，任务里的异常只记日志
 */
public class TaskExecutor {

    private final ScheduledThreadPoolExecutor executor;

    public TaskExecutor(ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(new SafeRunnable(task));
    }

    static class SafeRunnable implements Runnable {

        private final Runnable task;

        SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                Logger.error("task " + task, t);
            }
        }
    }
}
