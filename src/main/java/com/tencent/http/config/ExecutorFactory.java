/*
 * Maps each fetch policy to the executor that runs callbacks, and shares a default implementation
 * as DEFAULT.
 */
package com.tencent.http.config;

import java.util.concurrent.Executor;

public interface ExecutorFactory {

    ExecutorFactory DEFAULT = new DefaultExecutorFactory();

    Executor getExecutor(FetchPolicy policy);

}
