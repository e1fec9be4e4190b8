/*
 * Names each new thread with the prefix plus a counter that starts at 1, and marks it daemon, so
 * these threads do not keep the process alive. Example: prefix "ODK_ASYNC#" gives ODK_ASYNC#1,
 * then ODK_ASYNC#2. The AtomicInteger keeps numbers unique across threads.
 */
package com.tencent.stat.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class SdkThreadFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger counter = new AtomicInteger(1);

    SdkThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + counter.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
