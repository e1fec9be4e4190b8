/*
 * Side effect of OauthManager.checkLogin: a true refresh result makes the checked provider current
 * and announces it on the provider stream, and a false result changes nothing.
 */
package com.tencent.kameng.oauth;

import com.tencent.kameng.oauth.api.OauthProvider;

/**
 * 处理登陆结果, 如果有登陆过的方式 触发订阅一次
 */
class LoginResultConsumer
    implements io.reactivex.functions.Consumer<Boolean> {
  final OauthManager manager;
  final OauthProvider provider;

  LoginResultConsumer(OauthManager manager, OauthProvider provider) {
    this.manager = manager;
    this.provider = provider;
  }

  @Override public void accept(Boolean aBoolean) {
    if (aBoolean) {
      manager.currentProvider = provider;
      manager.providerSubject.onNext(provider);
    }
  }
}
