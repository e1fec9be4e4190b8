/*
 * Supplies the default executors: each call returns a new fixed pool of 20 threads, whatever the
 * policy.
 */
package com.tencent.http.config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class DefaultExecutorFactory implements ExecutorFactory {

    DefaultExecutorFactory() {

    }

    @Override
    public Executor getExecutor(FetchPolicy policy) {
        return Executors.newFixedThreadPool(20);
    }
}
