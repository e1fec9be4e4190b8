/*
 * Lists the hooks a request calls on abort, result, missing target or redirect.
 */
package com.tencent.base.route.api;

import android.content.Intent;

public interface RouteCallback {
    void onAbort();
    void onResult(Intent data);
    void onNotFound(String path);
    void onRedirect(String requestedKey, String targetKey);
}
