/*
 * Describes a routing outcome as an immutable value: its type, the path concerned and, for RESULT
 * only, the returned intent with request and result codes. The factories for the other types fill
 * those fields with null and -1.
 */
package com.tencent.base.route.api;

import android.content.Intent;

public class RouteResult {

    public enum ResultType {
        ABORT,
        NOT_FOUND,
        REDIRECT,
        RESULT
    }

    public final ResultType type;
    public final String path;
    public final int requestCode;
    public final int resultCode;

    public final Intent intent;


    public static RouteResult aborted(String path) {
        return new RouteResult(path, ResultType.ABORT, null, -1, -1);
    }

    /**
     * Here path holds the redirect target key, not the key first requested.
     */
    public static RouteResult redirected(String path) {
        return new RouteResult(path, ResultType.REDIRECT, null, -1, -1);
    }

    public static RouteResult notFound(String path) {
        return new RouteResult(path, ResultType.NOT_FOUND, null, -1, -1);
    }

    public static RouteResult withResult(String path, Intent intent, int requestCode, int resultCode) {
        return new RouteResult(path, ResultType.RESULT, intent, requestCode, resultCode);
    }

    public RouteResult(String path, ResultType type, Intent intent, int requestCode, int resultCode) {
        this.path = path;
        this.type = type;
        this.intent = intent;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
