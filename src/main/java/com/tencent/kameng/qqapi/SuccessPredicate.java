/*
 * Keeps only SUCCESS results, the ones whose info QQAuthManager filled in, for the login stream.
 */
package com.tencent.kameng.qqapi;

class SuccessPredicate implements io.reactivex.functions.Predicate<AuthResult> {
  @Override
  public boolean test(AuthResult authResult) {
    return authResult.type == AuthResult.ResultType.SUCCESS;
  }

  final QQAuthManager provider;

  SuccessPredicate(QQAuthManager provider) {
    this.provider = provider;
  }
}
