/*
 * Wraps a request so that a LoginException triggers a login refresh and then one more attempt of
 * the same request; other errors pass through. The LoginService is looked up once, at
 * construction. TokenRetryMapper later reads it along with the stored context.
 */
package com.tencent.kameng.comment.list.auth;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.api.LoginService;

public class TokenRefreshTransformer<T> implements ObservableTransformer<T, T> {
  LoginService oauthManager;
  Context context;

  public TokenRefreshTransformer(Context context) {
    oauthManager = ServiceRegistry.getInstance().findComponent(LoginService.class);
    this.context = context;
  }

  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.onErrorResumeNext(new TokenRetryMapper(this, upstream));
  }

}
