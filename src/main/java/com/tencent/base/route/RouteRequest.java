/*
 * Collects the settings for one navigation through a fluent builder and reports outcomes to an
 * optional callback and to a replaying stream. execute postpones the work to a RouteCall built
 * from this request, while startForResult stores the request code, hands the request to the router
 * at once and returns the stream. The router side reports back through the notify methods, each of
 * which calls the callback first and then emits a RouteResult.
 */
package com.tencent.base.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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

    /**
     * A ReplaySubject hands every emitted result to later subscribers too, so outcomes pushed
     * during routing are not lost before anyone subscribes.
     */
    ReplaySubject<RouteResult> result = ReplaySubject.create();

    int maxActivities;

    RouteCallback callback;

    int enterAnim = 0;
    int exitAnim = 0;

    RouteRequest(Context ctx, String key, Router router) {
        // Stays -1 unless startForResult sets a code.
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
    public Observable<RouteResult> execute() {
        Callable<ObservableSource<RouteResult>> call = new RouteCall(this);
        // Nothing runs now; the RouteCall's call() is invoked on each subscription to the returned
        // stream.
        return Observable.defer(call);
    }

    @Override
    public Observable<RouteResult> startForResult(int code) {
        this.requestCode = code;
        router.route(this);
        // Routing already ran above, so results it emitted synchronously are replayed to whoever
        // subscribes to this.
        return result;
    }

    @Override
    public RequestBuilder navigateTo(String key) {
        // Only animations, extras and callback carry over to the new request; flags, data and
        // request code do not.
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
        result.onNext(RouteResult.notFound(path));
    }

    void notifyRedirect(String requestedKey, String targetKey) {
        if (this.callback != null) {
            this.callback.onRedirect(requestedKey, targetKey);
        }
        // The emitted result names the target key, while the callback gets both keys.
        result.onNext(RouteResult.redirected(targetKey));
    }

    void notifyAbort() {
        if (this.callback != null) {
            this.callback.onAbort();
        }
        result.onNext(RouteResult.aborted(this.path));
    }

    void notifyResult(Intent data, int resultCode) {
        if (this.callback != null) {
            this.callback.onResult(data);
        }
        result.onNext(RouteResult.withResult(this.path, data, requestCode, resultCode));
    }

}
