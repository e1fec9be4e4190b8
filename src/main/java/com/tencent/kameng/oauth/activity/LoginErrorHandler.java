/*
 * RxJava error consumer for the login stream: any throwable reaches LoginActivity as a plain
 * failure, and the cause is discarded.
 */
package com.tencent.kameng.oauth.activity;

import io.reactivex.functions.Consumer;

class LoginErrorHandler implements Consumer<Throwable> {
  final LoginActivity activity;

  LoginErrorHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Throwable throwable) {
    activity.onLoginResult(false);
  }
}
