package com.tencent.kameng.wxapi;

import b.a.k_2;
import b.a.o;

import com.tencent.base.device.CryptoUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.Callable;

class WxSendAuthCallable implements Callable {
    final WxApiManager wxApiManager;

    WxSendAuthCallable(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public Object call() {
        return buildAuthRequest();
    }

    public o<SendAuth.Req> buildAuthRequest() {
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_timeline";
        authReq.state = CryptoUtil.randomString();

        WxApiManager.api.sendReq(authReq);

        return k_2.b(authReq);
    }
}
