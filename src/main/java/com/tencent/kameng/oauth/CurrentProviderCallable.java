/*
 * Deferred first half of OauthManager.ensureLogin. At subscription time it emits the current
 * provider if that provider is logged in; otherwise it completes empty so that concat moves on to
 * the login flow.
 */
package com.tencent.kameng.oauth;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.kameng.oauth.api.OauthProvider;

import java.util.concurrent.Callable;

/**
 * 计算lazy的登陆检测情况
 */
class CurrentProviderCallable implements Callable {

  final OauthManager manager;

  CurrentProviderCallable(OauthManager manager) {
    this.manager = manager;
  }

  @Override
  public Object call() {
    return resolveProvider();
  }

  public ObservableSource<? extends OauthProvider> resolveProvider() {
    return manager.currentProvider != null && manager.currentProvider.isLoggedIn() ?
        Observable.just(manager.currentProvider) : Observable.empty();
  }
}
