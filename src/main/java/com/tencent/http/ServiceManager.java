/*
 * Hands out Retrofit instances built on one shared OkHttp client, caching one per base URL and
 * fetch policy. Each new instance uses Gson conversion, RxJava 2 call adapters and the callback
 * executor that the ExecutorFactory returns for that policy. The builder supplies the client and
 * the factory. setClient replaces the client with a copy that has an extra network interceptor,
 * and only instances built after that call use it.
 */
package com.tencent.http;

import android.content.Context;

import com.tencent.http.config.ExecutorFactory;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ServiceManager implements ServiceProvider {

    private OkHttpClient client;
    private HashMap<String, Retrofit> services;

    private ExecutorFactory executorFactory;

    private ServiceManager(ServiceManagerBuilder builder) {
        client = builder.client;
        executorFactory = builder.executorFactory;
        services = new HashMap<>();
    }

    @Override
    public void setClient(Interceptor interceptor) {
        // newBuilder copies the current client with its interceptors, so repeated calls stack
        // network interceptors in call order.
        client = client.newBuilder().addNetworkInterceptor(interceptor).build();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Retrofit getService(String domain, FetchPolicy policy) {
        Retrofit service;
        // Locking on this keeps two threads asking for the same key from both building and storing
        // an instance.
        synchronized (this) {
            // The key joins the domain and the policy name, e.g. domain "d" with REPORT gives
            // "dREPORT", so each policy gets its own instance and executor.
            service = services.get(domain + policy);
            if(service == null){
                service = new Retrofit.Builder()
                        .client(client)
                        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .callbackExecutor(executorFactory.getExecutor(policy))
                        .baseUrl(domain).build();
                services.put(domain + policy, service);
            }
        }
        return service;
    }

    public static class ServiceManagerBuilder {
        public OkHttpClient client;
        /**
         * Used unless setExecutorFactory replaces it.
         */
        private ExecutorFactory executorFactory = ExecutorFactory.DEFAULT;

        public ServiceManagerBuilder setExecutorFactory(ExecutorFactory executorFactory) {
            this.executorFactory = executorFactory;
            return this;
        }

        public ServiceManagerBuilder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ServiceManager build() {
            return new ServiceManager(this);
        }
    }
}
