/*
 * Runs when the logout stream emits through the file cache transformer, dropping the in-memory
 * login info and resetting the cookie string to empty.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Consumer;

class WxOauthClearConsumer implements Consumer<WxOauthInfo> {
    final WxOauthProvider oauthProvider;

    WxOauthClearConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void accept(WxOauthInfo wxOauthInfo) {
        oauthProvider.oauthInfo = null;
        oauthProvider.authString = "";
    }
}
