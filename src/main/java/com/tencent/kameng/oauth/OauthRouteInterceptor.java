/*
 * Router interceptor that holds back navigation to route_need_oauth while the current provider is
 * not logged in. It opens the login screen for a result and hands the original request to
 * RouteOauthCallback.
 */
package com.tencent.kameng.oauth;

import com.tencent.base.route.api.RequestBuilder;
import com.tencent.base.route.api.RouteInterceptor;
import com.tencent.base.route.api.RouteTarget;

class OauthRouteInterceptor implements RouteInterceptor {
  final OauthManager manager;

  OauthRouteInterceptor(OauthManager manager) {
    this.manager = manager;
  }

  @Override
  public int intercept(RouteTarget target, RequestBuilder builder) {
    if ("route_need_oauth".equals(target.getPath()) && !this.manager.currentProvider.isLoggedIn()) {
      // open the login screen first; the original request resumes from the callback
      builder.navigateTo("login_path")
          .startForResult(0)
          .take(1L)
          .subscribe(new RouteOauthCallback(this, builder));
      // Returns 2 when the request is held for login, and 0 for other routes or when a provider is
      // already logged in.
      return 2;
    }
    return 0;
  }
}
