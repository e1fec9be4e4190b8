/*
 * Resets the provider's oauth info and login params after logout, so isLoggedIn and getCookie
 * report no session.
 */
package com.tencent.kameng.qqapi;

class ClearLoginConsumer implements io.reactivex.functions.Consumer<QQOauthInfo> {
  @Override
  public void accept(QQOauthInfo qqOauthInfo) {
    provider.oauthInfo = null;
    provider.loginParams = null;
  }

  final QQLoginProvider provider;

  ClearLoginConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
