/*
 * Passes every authorization result that is not SUCCESS, so both cancellations and failures reach
 * the failure stream.
 */
package com.tencent.kameng.qqapi;

class FailurePredicate implements io.reactivex.functions.Predicate<AuthResult> {


  @Override
  public boolean test(AuthResult authResult) {
    return authResult.type != AuthResult.ResultType.SUCCESS;
  }

  final QQAuthManager provider;

  FailurePredicate(QQAuthManager provider) {
    this.provider = provider;
  }
}
