/*
 * Controls how the feedback WebView handles link navigation and certificate errors.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedBackWebViewClient extends WebViewClient {
    final FeedBackActivity activity;

    FeedBackWebViewClient(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load each link itself rather than handing it to another
        // app.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error is not loaded.
        handler.cancel();
    }
}
