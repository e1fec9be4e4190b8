/*
 * Resumes a route held by OauthRouteInterceptor: when the login screen returns result code 0, the
 * saved request builder is executed. Any other code drops the request.
 */
package com.tencent.kameng.oauth;

import com.tencent.base.route.api.RequestBuilder;
import com.tencent.base.route.api.RouteResult;

/**
 * 异步认证通过回调
 */
class RouteOauthCallback implements io.reactivex.functions.Consumer<RouteResult> {

  final OauthRouteInterceptor routeInterceptor;
  final RequestBuilder responder;

  RouteOauthCallback(OauthRouteInterceptor routeInterceptor, RequestBuilder responder) {
    this.routeInterceptor = routeInterceptor;
    this.responder = responder;
  }

  @Override public void accept(RouteResult routeResult) {
    if (routeResult.resultCode == 0) {
      this.responder.execute().subscribe();
    }

  }
}
