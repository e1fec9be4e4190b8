package com.tencent.kameng.qqapi;

class SuccessPredicate implements b.a.d.h<AuthResult> {
  @Override
  public boolean a(AuthResult authResult) {
    return authResult.type == AuthResult.ResultType.SUCCESS;
  }

  final QQAuthManager provider;

  SuccessPredicate(QQAuthManager provider) {
    this.provider = provider;
  }
}
