package com.tencent.kameng.wxapi;

import b.a.d.e;

class WxOauthErrorConsumer implements e<Throwable> {
    final WxOauthProvider oauthProvider;

    WxOauthErrorConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
