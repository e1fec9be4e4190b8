/*
 * Defines one routing step whose returned code steers the router's chain.
 */
package com.tencent.base.route.api;

public interface RouteInterceptor {

    int intercept(RouteTarget target, RequestBuilder b);

}
