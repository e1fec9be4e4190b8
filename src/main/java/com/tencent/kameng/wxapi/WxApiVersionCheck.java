package com.tencent.kameng.wxapi;

import b.a.d.f;
import b.a.k_2;
import b.a.o;

class WxApiVersionCheck implements f<Integer, o<Boolean>> {
    final WxApiManager wxApiManager;

    WxApiVersionCheck(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public o<Boolean> a(Integer apiLevel) {
        // lowest supported WeChat API level
        return k_2.b(apiLevel >= 553713665);
    }
}
