/*
 * Swallows each failed or cancelled result in QQAuthManager.login, so that stream neither emits
 * nor errors on failure.
 */
package com.tencent.kameng.qqapi;

import io.reactivex.Observable;

class ResultToEmptyMapper implements io.reactivex.functions.Function<AuthResult, io.reactivex.ObservableSource<QQOauthInfo>> {
  @Override
  public io.reactivex.ObservableSource<QQOauthInfo> apply(AuthResult authResult) {
    return Observable.empty();
  }

  final QQAuthManager provider;

  ResultToEmptyMapper(QQAuthManager provider) {
    this.provider = provider;
  }
}
