package com.tencent.kameng.wxapi;

import b.a.d.f;
import b.a.k_2;
import b.a.o;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WxAuthSourceSelector implements f<Boolean, o<SendAuth.Resp>> {
    final WxApiManager wxApiManager;
    final k_2 authSource;

    WxAuthSourceSelector(WxApiManager wxApiManager, k_2 authSource) {
        this.wxApiManager = wxApiManager;
        this.authSource = authSource;
    }

    @Override
    public o<SendAuth.Resp> a(Boolean aBoolean) {
        return aBoolean ? authSource : k_2.c();
    }
}
