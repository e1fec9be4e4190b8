package com.tencent.kameng.wxapi;

import b.a.k_2;

import d.c.f;
import d.c.t;

public interface WxLoginApi {
    @f(a = "v1/wxlogin")
    k_2<WxOauthInfo> login(@t(a = "code") String code);
}
