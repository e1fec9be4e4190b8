package com.tencent.kameng.wxapi;

import b.a.d.f;
import b.a.k_2;
import b.a.o;

class WxApiSupportMapper implements f<Boolean, o<Integer>> {
    final WxApiManager wxApiManager;

    WxApiSupportMapper(WxApiManager wxApiManager) {
        this.wxApiManager = wxApiManager;
    }

    @Override
    public o<Integer> a(Boolean aBoolean) {
        return aBoolean ? wxApiManager.getApiLevel() : k_2.b(-1);
    }
}
