package com.tencent.kameng.qqapi;

class FailurePredicate implements b.a.d.h<AuthResult> {


  @Override
  public boolean a(AuthResult authResult) {
    return authResult.type != AuthResult.ResultType.SUCCESS;
  }

  final QQAuthManager provider;

  FailurePredicate(QQAuthManager provider) {
    this.provider = provider;
  }
}
