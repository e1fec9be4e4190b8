/*
 * Turns a Boolean check into either the stored WeChat auth response stream or a failing stream.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WxAuthSourceSelector implements Function<Boolean, ObservableSource<SendAuth.Resp>> {
    final WxApiManager wxApiManager;
    final Observable authSource;

    WxAuthSourceSelector(WxApiManager wxApiManager, Observable authSource) {
        this.wxApiManager = wxApiManager;
        this.authSource = authSource;
    }

    @Override
    public ObservableSource<SendAuth.Resp> apply(Boolean aBoolean) {
        // True returns the stored source unchanged; false returns an Observable that signals
        // IllegalStateException when subscribed; a null argument throws NullPointerException on
        // unboxing.
        return aBoolean ? authSource : Observable.<SendAuth.Resp>error(new IllegalStateException("WeChat is not installed or too old"));
    }
}
