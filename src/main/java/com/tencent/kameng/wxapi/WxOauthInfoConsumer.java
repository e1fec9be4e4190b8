/*
 * Side effect for cached login info: stores it in the provider, which also rebuilds the cookie
 * string, and leaves the emitted item unchanged.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Consumer;

class WxOauthInfoConsumer implements Consumer<WxOauthInfo> {
    final WxOauthProvider oauthProvider;

    WxOauthInfoConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void accept(WxOauthInfo wxOauthInfo) {
        oauthProvider.setOauthInfo(wxOauthInfo);
    }
}
