package com.tencent.kameng.comment.list.auth;

import b.a.d.f;
import b.a.k_2;
import b.a.o;

import com.tencent.kameng.oauth.login.LoginException;

class TokenRetryMapper<T> implements f {
  final k_2<T> source;
  final TokenRefreshTransformer owner;

  TokenRetryMapper(TokenRefreshTransformer owner, k_2<T> source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public Object a(Object throwable) {
    return retryOnAuthError((Throwable) throwable);
  }

  // 登录失效时先刷新登录，再重新订阅原请求
  public o retryOnAuthError(Throwable throwable) {
    return throwable instanceof LoginException ? owner.oauthManager.refreshLogin(owner.context).b(
        new RetryAfterRefreshMapper(this)) : k_2.b(throwable);
  }
}
