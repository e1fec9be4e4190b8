/*
 * Error side effect for loading cached login info: it prints the stack trace, leaves the provider
 * unchanged, and lets the error continue downstream.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Consumer;

class WxOauthErrorConsumer implements Consumer<Throwable> {
    final WxOauthProvider oauthProvider;

    WxOauthErrorConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
