package com.tencent.kameng.wxapi;

import b.a.d.f;

class WxOauthInfoMapper implements f<WxOauthInfo, Boolean> {
    final WxOauthProvider oauthProvider;

    WxOauthInfoMapper(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public Boolean a(WxOauthInfo wxOauthInfo) {
        oauthProvider.setOauthInfo(wxOauthInfo);
        return true;
    }
}
