/*
 * Runs tasks on one shared thread pool held by an enum singleton. The pool keeps 2 core threads,
 * adds threads up to the processor count (at least 2) only once its 100-slot queue is full, and
 * lets extra threads idle out after 30 seconds. Threads come from TaskThreadFactory, and tasks the
 * pool cannot take go to TaskRejectPolicy.
 */
package com.tencent.base.task;

import com.tencent.logging.api.Logger;
import com.tencent.base.component.ServiceRegistry;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum TaskManager {

    INSTANCE;

    private ThreadPoolExecutor executor;

    /**
     * Resolved once when the enum class initializes, so a Logger must already be registered with
     * ServiceRegistry or this stays null.
     */
    static Logger logger = ServiceRegistry.getInstance().findComponent(Logger.class);

    Thread.UncaughtExceptionHandler uncaughtHandler = new TaskExceptionHandler(this);

    TaskManager() {
        if (executor == null) {
            // Example: on 8 processors the pool grows to 8 threads; on 1 the maximum is raised to
            // 2, equal to the core size.
            int coreSize = Runtime.getRuntime().availableProcessors();
            if (coreSize < 2) {
                coreSize = 2;
            }

            executor = new ThreadPoolExecutor(2,
                    coreSize, 30, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(100),
                    new TaskThreadFactory(this),
                    new TaskRejectPolicy(this));
        }
    }

    public void execute(BaseTask task) {
        executor.execute(task);
    }
}
