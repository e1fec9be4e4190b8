/*
 * Handles tasks the pool cannot accept. While the pool runs, the parent policy drops the oldest
 * queued task and resubmits the new one; after shutdown it does nothing, so the task is logged and
 * run on a new thread of its own.
 */
package com.tencent.base.task;

import java.util.concurrent.ThreadPoolExecutor;

class TaskRejectPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {

    final TaskManager manager;

    TaskRejectPolicy(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        super.rejectedExecution(r, e);
        if (e.isShutdown()) {
            TaskManager.logger.log(6, "TaskManager", "discard happen...");
            new Thread(r, "TaskManager#REJECT-thread").start();
        }
    }
}
