/*
 * OkHttp interceptor, installed by OauthManager.init, that adds the current login provider's
 * cookie as a Cookie header to each outgoing request. When there is no provider or no cookie, the
 * request is sent unchanged.
 */
package com.tencent.kameng.oauth;

import java.io.IOException;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder builder =
        request.newBuilder();
    OauthProvider provider =
        ServiceRegistry.getInstance()
            .findComponent(LoginService.class).getCurrentProvider();
    // The placeholder provider in OauthManager returns a null cookie, so requests before any login
    // go out without the header.
    if (provider != null && provider.getCookie() != null) {

      builder.addHeader("Cookie", provider.getCookie());
    }
    Response response =
        chain.proceed(builder.build());
    return response;
  }
}
