/*
 * Builds the app's networking stack: createClient derives a new OkHttp client from the given one,
 * adds a network check, logging and common query parameters, and passes it with a thread pool
 * selector to a service manager; getBaseUrl picks the server host.
 */
package com.tencent.base.network;

import android.content.Context;

import com.tencent.http.ServiceManager;
import com.tencent.http.config.ServiceProvider;

import okhttp3.OkHttpClient;

public class ApiClient {

    public static String hostKey = "host";

    public static ServiceProvider createClient(Context context, OkHttpClient builder) {
        // Application interceptors run in the order added, so an offline request fails before it
        // is logged; the network interceptor runs later, so logged requests lack the common
        // parameters.
        OkHttpClient client = builder.newBuilder()
                .addInterceptor(new NetworkCheckInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new CommonHeadersInterceptor(context))
                .build();
        return new ServiceManager.ServiceManagerBuilder()
                .setClient(client)
                .setExecutorFactory(new ThreadPoolSelector())
                .build();
    }

    public static String getBaseUrl() {
        // A non-empty system property named by hostKey overrides the default.
        return NetConfig.getStringOrDefault(hostKey, "https://api.appserver.example");
    }

    public static class NetworkTypes {
        /**
         * Example: 203 gives "4g"; any code other than 100 or 201 to 203 gives "unknown".
         */
        public static String getNetworkName(int type) {
            switch (type) {
                case 100:
                    return "wifi";
                case 201:
                    return "2g";
                case 202:
                    return "3g";
                case 203:
                    return "4g";
            }
            return "unknown";
        }
    }
}
