/*
 * Wraps a request in a Callable so Observable.defer runs routing at each subscription and returns
 * the request's result subject.
 */
package com.tencent.base.route;

import io.reactivex.ObservableSource;

import com.tencent.base.route.api.RouteResult;

import java.util.concurrent.Callable;

class RouteCall implements Callable {

    final RouteRequest request;

    RouteCall(RouteRequest request) {
        this.request = request;
    }

    @Override
    public Object call() {
        return this.route();
    }

    public ObservableSource<RouteResult> route() {
        request.router.route(request);
        return request.result;
    }
}
