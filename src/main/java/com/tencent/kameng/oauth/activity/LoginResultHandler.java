/*
 * RxJava consumer that passes the Boolean emitted by checkLogin to onLoginResult: false shows a
 * toast, true completes login.
 */
package com.tencent.kameng.oauth.activity;

import io.reactivex.functions.Consumer;

class LoginResultHandler implements Consumer<Boolean> {
  final LoginActivity activity;

  LoginResultHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Boolean success) {
    activity.onLoginResult(success);
  }
}
