/*
 * Builds and sends a WeChat auth request when the deferred observable is subscribed, then emits
 * that request so the zip can compare its state with the response.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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

    public ObservableSource<SendAuth.Req> buildAuthRequest() {
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_timeline";
        // A fresh random state for each request lets WxAuthStateValidator reject a response meant
        // for another request.
        authReq.state = CryptoUtil.randomString();

        WxApiManager.api.sendReq(authReq);

        return Observable.just(authReq);
    }
}
