/*
 * Logs, at level 6 through TaskManager's logger, the name and exception message of a pool thread
 * that ends with an uncaught throwable.
 */
package com.tencent.base.task;

class TaskExceptionHandler implements Thread.UncaughtExceptionHandler {

    final TaskManager manager;

    TaskExceptionHandler(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        TaskManager.logger.log(6, "TaskManager", "Thread = %s has uncaughtException.", t.getName());
        TaskManager.logger.log(6, "TaskManager", "error message :%s", e.getMessage());
    }
}
