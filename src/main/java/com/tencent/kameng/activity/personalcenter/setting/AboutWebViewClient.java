/*
 * A WebViewClient that keeps its AboutActivity but overrides no callbacks, so the default WebView
 * behavior applies.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
    final AboutActivity activity;

    AboutWebViewClient(AboutActivity activity) {
        this.activity = activity;
    }
}
