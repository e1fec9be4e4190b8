/*
 * Error handler for TokenRefreshTransformer. On a LoginException it calls ensureLogin and, once
 * that emits, switches back to the original upstream; any other error is re-emitted unchanged. The
 * retried source is the raw upstream, not the wrapped one, so a second LoginException on the retry
 * reaches the subscriber.
 */
package com.tencent.kameng.comment.list.auth;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.kameng.oauth.api.LoginException;

class TokenRetryMapper<T> implements Function {
  final Observable<T> source;
  final TokenRefreshTransformer owner;

  TokenRetryMapper(TokenRefreshTransformer owner, Observable<T> source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public Object apply(Object throwable) {
    return retryOnAuthError((Throwable) throwable);
  }

  // 登录失效时先刷新登录，再重新订阅原请求
  public ObservableSource retryOnAuthError(Throwable throwable) {
    return throwable instanceof LoginException ? owner.oauthManager.ensureLogin(owner.context).flatMap(
        new RetryAfterRefreshMapper(this)) : Observable.error(throwable);
  }
}
