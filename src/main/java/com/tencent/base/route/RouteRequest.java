package com.tencent.base.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import b.a.k.b_2;
import b.a.k_2;
import b.a.o;

import com.tencent.base.route.api.RequestBuilder;
import com.tencent.base.route.api.RouteCallback;
import com.tencent.base.route.api.RouteResult;

import java.util.concurrent.Callable;

class RouteRequest implements RequestBuilder {

    int flags;
    Uri data;
    Bundle extras;
    String path;
    Router router;
    int requestCode;
    Context context;

    b_2<RouteResult> result = b_2.m();

    int maxActivities;

    RouteCallback callback;

    int enterAnim = 0;
    int exitAnim = 0;

    RouteRequest(Context ctx, String key, Router router) {
        this.requestCode = -1;
        this.context = ctx;
        this.path = key;
        this.router = router;
    }

    @Override
    public RequestBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @Override
    public RequestBuilder setExtras(Bundle bundle) {
        this.extras = bundle;
        return this;
    }

    @Override
    public RequestBuilder setData(Uri data) {
        this.data = data;
        return this;
    }

    @Override
    public RequestBuilder setCallback(RouteCallback callback) {
        this.callback = callback;
        return this;
    }

    // execute without activity result
    @Override
    public k_2<RouteResult> execute() {
        Callable<o<RouteResult>> call = new RouteCall(this);
        return k_2.a(call);
    }

    @Override
    public k_2<RouteResult> startForResult(int code) {
        this.requestCode = code;
        router.route(this);
        return result;
    }

    @Override
    public RequestBuilder navigateTo(String key) {
        return router.createRequest(context, key)
                .setAnimations(enterAnim, exitAnim)
                .setExtras(extras)
                .setCallback(callback);
    }

    @Override
    public RequestBuilder setAnimations(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    void notifyNotFound() {
        if (this.callback != null) {
            this.callback.onNotFound(path);
        }
        result.a_(RouteResult.notFound(path));
    }

    void notifyRedirect(String requestedKey, String targetKey) {
        if (this.callback != null) {
            this.callback.onRedirect(requestedKey, targetKey);
        }
        result.a_(RouteResult.redirected(targetKey));
    }

    void notifyAbort() {
        if (this.callback != null) {
            this.callback.onAbort();
        }
        result.a_(RouteResult.aborted(this.path));
    }

    void notifyResult(Intent data, int resultCode) {
        if (this.callback != null) {
            this.callback.onResult(data);
        }
        result.a_(RouteResult.withResult(this.path, data, requestCode, resultCode));
    }

}
