/*
 * Supplies threads for EventTracker's scheduler, naming each ODK_MAIN_HANDLER# followed by a
 * counter that starts at 1 and rises by one per thread, so the first is ODK_MAIN_HANDLER#1.
 */
package com.tencent.c.a.report;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class HandlerThreadFactory implements ThreadFactory {
    final EventTracker owner;
    private final AtomicInteger threadCounter;

    HandlerThreadFactory(EventTracker eventTracker) {
        this.owner = eventTracker;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append("ODK_MAIN_HANDLER#");
        sb.append(this.threadCounter.getAndIncrement());
        return new Thread(runnable, sb.toString());
    }
}
