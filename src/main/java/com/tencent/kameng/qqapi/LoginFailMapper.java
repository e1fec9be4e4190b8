package com.tencent.kameng.qqapi;

import b.a.k_2;

class LoginFailMapper implements b.a.d.f<AuthResult, b.a.o<Boolean>> {

  @Override
  public b.a.o<Boolean> a(AuthResult authResult) {
    return k_2.b(new IllegalStateException("login fail"));
  }

  final QQLoginProvider provider;

  LoginFailMapper(QQLoginProvider provider) {
    this.provider = provider;
  }
}
