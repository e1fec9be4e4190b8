package com.tencent.kameng.wxapi;

import b.a.k_2;
import b.a.o;

import java.util.concurrent.Callable;

class WxApiSupportCallable implements Callable {
    final WxApiManager wxApiManager;

    WxApiSupportCallable(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public Object call() {
        return queryApiLevel();
    }

    public o<Integer> queryApiLevel() {
        return k_2.b(WxApiManager.api.getWXAppSupportAPI());
    }
}
