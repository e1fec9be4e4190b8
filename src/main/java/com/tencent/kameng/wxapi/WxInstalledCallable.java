package com.tencent.kameng.wxapi;

import b.a.k_2;
import b.a.o;

import java.util.concurrent.Callable;

class WxInstalledCallable implements Callable {
    final WxApiManager wxApiManager;

    WxInstalledCallable(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public Object call() {
        return queryWxInstalled();
    }

    public o<Boolean> queryWxInstalled() {
        return k_2.b(WxApiManager.api.isWXAppInstalled());
    }
}
