package com.tencent.kameng.comment.list.auth;

import android.content.Context;

import b.a.k_2;
import b.a.o;
import b.a.p;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.login.LoginService;

public class TokenRefreshTransformer<T> implements p<T, T> {
  LoginService oauthManager;
  Context context;

  public TokenRefreshTransformer(Context context) {
    oauthManager = ServiceRegistry.getInstance().findComponent(LoginService.class);
    this.context = context;
  }

  @Override
  public o<T> a(k_2<T> upstream) {
    return upstream.d(new TokenRetryMapper(this, upstream));
  }

}
