/*
 * Adapts a Retrofit Callback to an RxJava Consumer. Successful responses with a body are posted to
 * the main thread and passed to accept. Failures, and exceptions thrown by accept, go to the
 * Logger found in ServiceRegistry; if none is registered they are dropped.
 */
package com.tencent.kameng.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.api.Logger;

import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把接口返回交给 Consumer：成功且有数据时调用 accept，失败时只记日志
 */
public class ConsumerCallback<T> implements Callback<T> {

    private final Consumer<? super T> consumer;

    public ConsumerCallback(Consumer<? super T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        // Non-2xx responses and empty bodies return silently, without calling the consumer and
        // without logging.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return;
        }
        // 回调在网络的线程池上, Consumer 要改界面: 交给主线程
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    consumer.accept(response.body());
                } catch (Exception e) {
                    // An exception from accept is caught here, so it never reaches the main
                    // looper.
                    logException(e);
                }
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        logException(t);
    }

    private static void logException(Throwable t) {
        // Looked up on each call, so a Logger registered later is still used.
        Logger logger = ServiceRegistry.getInstance().findComponent(Logger.class);
        if (logger != null) {
            logger.logException(t);
        }
    }
}
