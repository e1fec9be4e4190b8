package com.tencent.kameng.qqapi;

import b.a.k_2;

class ResultToEmptyMapper implements b.a.d.f<AuthResult, b.a.o<QQOauthInfo>> {
  @Override
  public b.a.o<QQOauthInfo> a(AuthResult authResult) {
    return k_2.c();
  }

  final QQAuthManager provider;

  ResultToEmptyMapper(QQAuthManager provider) {
    this.provider = provider;
  }
}
