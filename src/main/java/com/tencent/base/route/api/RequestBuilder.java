package com.tencent.base.route.api;

import android.net.Uri;
import android.os.Bundle;

import b.a.k_2;

public interface RequestBuilder {

    k_2<RouteResult> execute();
    RequestBuilder setFlags(int flags);
    RequestBuilder setAnimations(int enterAnim, int exitAnim);
    RequestBuilder setData(Uri data);
    RequestBuilder setExtras(Bundle bundle);
    RequestBuilder setCallback(RouteCallback callback);
    RequestBuilder navigateTo(String key);
    k_2<RouteResult> startForResult(int code);

}
