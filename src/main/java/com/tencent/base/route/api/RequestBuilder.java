/*
 * Declares the fluent request API: setters return the builder for chaining, and execute or
 * startForResult route the request and yield an Observable of RouteResult.
 */
package com.tencent.base.route.api;

import android.net.Uri;
import android.os.Bundle;

import io.reactivex.Observable;

public interface RequestBuilder {

    Observable<RouteResult> execute();
    RequestBuilder setFlags(int flags);
    RequestBuilder setAnimations(int enterAnim, int exitAnim);
    RequestBuilder setData(Uri data);
    RequestBuilder setExtras(Bundle bundle);
    RequestBuilder setCallback(RouteCallback callback);
    RequestBuilder navigateTo(String key);
    Observable<RouteResult> startForResult(int code);

}
