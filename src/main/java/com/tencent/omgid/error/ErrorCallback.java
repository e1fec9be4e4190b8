/*
 * Callback receiving an ErrorInfo with its code, message and optional cause.
 */
package com.tencent.omgid.error;

public interface ErrorCallback {

    void onError(ErrorInfo errorInfo);
}
