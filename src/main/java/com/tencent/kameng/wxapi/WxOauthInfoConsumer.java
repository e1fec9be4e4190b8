package com.tencent.kameng.wxapi;

import b.a.d.e;

class WxOauthInfoConsumer implements e<WxOauthInfo> {
    final WxOauthProvider oauthProvider;

    WxOauthInfoConsumer(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public void a(WxOauthInfo wxOauthInfo) {
        oauthProvider.setOauthInfo(wxOauthInfo);
    }
}
