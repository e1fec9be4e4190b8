/*
 * Hands out one of two fixed thread pools, chosen by fetch policy, to the service manager that
 * ApiClient builds.
 */
package com.tencent.base.network;

import com.tencent.http.config.ExecutorFactory;
import com.tencent.http.config.FetchPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ThreadPoolSelector implements ExecutorFactory {
    private List<Executor> executors;

    ThreadPoolSelector() {
        executors = new ArrayList<>();
        executors.add(Executors.newFixedThreadPool(3));
        executors.add(Executors.newFixedThreadPool(5));
    }

    @Override
    public Executor getExecutor(FetchPolicy policy) {
        // IMMEDIATE gets the three-thread pool; every other policy shares the five-thread pool,
        // and a null policy throws NullPointerException.
        switch (policy) {
            case IMMEDIATE:
                return executors.get(0);
            default:
                return executors.get(1);
        }
    }
}
