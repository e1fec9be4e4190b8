package com.tencent.http;

import android.content.Context;

import com.tencent.http.config.ExecutorFactory;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

import d.a.a.h;
import d.w;

import java.util.HashMap;

import okhttp3.ab;
import okhttp3.ae;

public class ServiceManager implements ServiceProvider {

    private ae client;
    private HashMap<String, w> services;

    private ExecutorFactory executorFactory;

    private ServiceManager(ServiceManagerBuilder builder) {
        client = builder.client;
        executorFactory = builder.executorFactory;
        services = new HashMap<>();
    }

    @Override
    public void setClient(ab interceptor) {
        client = client.z().b(interceptor).a();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public w getService(String domain, FetchPolicy policy) {
        w service;
        synchronized (this) {
            service = services.get(domain + policy);
            if(service == null){
                service = new w.a_2()
                        .a(client)
                        .a(d.b.a.a_2.a())
                        .a(h.a())
                        .a(executorFactory.getExecutor(policy))
                        .a(domain).a();
                services.put(domain + policy, service);
            }
        }
        return service;
    }

    public static class ServiceManagerBuilder {
        public ae client;
        private ExecutorFactory executorFactory = ExecutorFactory.DEFAULT;

        public ServiceManagerBuilder setExecutorFactory(ExecutorFactory executorFactory) {
            this.executorFactory = executorFactory;
            return this;
        }

        public ServiceManagerBuilder setClient(ae client) {
            this.client = client;
            return this;
        }

        public ServiceManager build() {
            return new ServiceManager(this);
        }
    }
}
