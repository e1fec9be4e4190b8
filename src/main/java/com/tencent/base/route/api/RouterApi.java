/*
 * Declares the router as a registrable component that creates requests, maps paths to targets and
 * adds interceptors.
 */
package com.tencent.base.route.api;

import android.content.Context;

import com.tencent.base.component.Component;

public interface RouterApi extends Component {

    RequestBuilder createRequest(Context context, String key);

    void register(String path, RouteTarget target);

    void addInterceptor(RouteInterceptor interceptor);
}
