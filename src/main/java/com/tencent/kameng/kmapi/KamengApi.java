package com.tencent.kameng.kmapi;

import b.a.k_2;

import d.c.f;
import d.c.i;

public interface KamengApi {
  @f(a = "/v1/report/logout") k_2<KamengLogoutInfo> logout();

  @f(a = "/v1/my/detail") k_2<KamengOauthInfo> getDetail(
      @i(a = "Cookie") String cookie);

}
