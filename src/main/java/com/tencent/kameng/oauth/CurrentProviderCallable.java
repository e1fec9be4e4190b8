package com.tencent.kameng.oauth;

import b.a.k_2;
import b.a.o;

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

  public o<? extends OauthProvider> resolveProvider() {
    return manager.currentProvider != null && manager.currentProvider.isLoggedIn() ?
        k_2.b(manager.currentProvider) : k_2.c();
  }
}
