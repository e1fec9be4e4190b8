/*
 * Turns each failed or cancelled authorization into an IllegalStateException "login fail", so
 * refreshLogin ends with an error instead of emitting false.
 */
package com.tencent.kameng.qqapi;

import io.reactivex.Observable;

class LoginFailMapper implements io.reactivex.functions.Function<AuthResult, io.reactivex.ObservableSource<Boolean>> {

  @Override
  public io.reactivex.ObservableSource<Boolean> apply(AuthResult authResult) {
    return Observable.error(new IllegalStateException("login fail"));
  }

  final QQLoginProvider provider;

  LoginFailMapper(QQLoginProvider provider) {
    this.provider = provider;
  }
}
