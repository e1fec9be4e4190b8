/*
 * Creates each pool thread at normal priority with TaskManager's shared handler, which logs
 * uncaught failures.
 */
package com.tencent.base.task;

import java.util.concurrent.ThreadFactory;

class TaskThreadFactory implements ThreadFactory {

    final TaskManager manager;

    TaskThreadFactory(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread t = new Thread(r);
        t.setPriority(Thread.NORM_PRIORITY);
        t.setUncaughtExceptionHandler(manager.uncaughtHandler);
        return t;
    }
}
