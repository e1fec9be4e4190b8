/*
 * Logs each request at level 3 before sending it, then its status code and message, adding the
 * response headers when the status is not 2xx.
 */
package com.tencent.base.network;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.api.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ServiceRegistry.getInstance().findComponent(Logger.class).log(3, "request", "%s", request.toString());
        // Failures are logged with the exception and rethrown, so the call still fails for the
        // caller; the logger is fetched from the registry on each use.
        try {
            final Response response = chain.proceed(request);
            ServiceRegistry.getInstance().findComponent(Logger.class).log(3, "request",
                    "request %s, code: %s, message: %s", request.toString(), response.code(), response.message());
            // isSuccessful is true only for codes 200 to 299.
            if (!response.isSuccessful()) {
                ServiceRegistry.getInstance().findComponent(Logger.class).log(3, "request",
                        "request %s,  header: %s", request.toString(), response.headers());
            }
            return response;
        } catch (Exception e) {
            ServiceRegistry.getInstance().findComponent(Logger.class).log(3, "request",
                    "request %s,  exception: %s", chain.request(), e);
            ServiceRegistry.getInstance().findComponent(Logger.class).logException(e);
            throw e;
        }
    }
}
