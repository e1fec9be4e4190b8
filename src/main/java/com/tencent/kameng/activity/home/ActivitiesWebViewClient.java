/*
 * Keeps link clicks inside the WebView: shouldOverrideUrlLoading passes each URL to the same
 * view's loadUrl and then returns false.
 */
package com.tencent.kameng.activity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client
 */

class ActivitiesWebViewClient extends WebViewClient {

  final ActivitiesActivity activity;

  ActivitiesWebViewClient(ActivitiesActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return false;
  }
}
