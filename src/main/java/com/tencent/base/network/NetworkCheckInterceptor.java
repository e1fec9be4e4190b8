/*
 * Fails a request before it is sent when no network is available, by throwing
 * NetworkUnavailableException, which reaches Retrofit's onFailure and so BaseNetworkCallback's
 * onNetworkUnavailable.
 */
package com.tencent.base.network;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.logging.api.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class NetworkCheckInterceptor implements Interceptor {

    private NetworkStateSource networkMonitor;

    private Logger logger;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The registered NetworkStateSource must be a NetworkStateManager, or this cast throws
        // ClassCastException.
        if ( ! ((NetworkStateManager) getNetworkMonitor()).isNetworkAvailable()) {
            getLogger().log(5, "Request", "no network fetch %s", chain.request().url());
            throw new NetworkUnavailableException();
        }

        return chain.proceed(chain.request());
    }

    public NetworkStateSource getNetworkMonitor() {
        // Looked up once, then cached in the field for later requests through this interceptor
        // instance.
        if (networkMonitor == null) {
            networkMonitor = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        }
        return networkMonitor;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = ServiceRegistry.getInstance().findComponent(Logger.class);
        }
        return logger;
    }
}
