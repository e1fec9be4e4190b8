package com.tencent.base.task;

/**
 * TaskManager 执行的任务
 */
public abstract class BaseTask implements Runnable {

    public abstract String getName();
}
