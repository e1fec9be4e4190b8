package com.tencent.kameng.wxapi;

import b.a.d.e;

class WxOauthClearConsumer implements e<WxOauthInfo> {
    final WxOauthProvider oauthProvider;

    WxOauthClearConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void a(WxOauthInfo wxOauthInfo) {
        oauthProvider.oauthInfo = null;
        oauthProvider.authString = "";
    }
}
