package com.tencent.kameng.qqapi;

class ClearLoginConsumer implements b.a.d.e<QQOauthInfo> {
  @Override
  public void a(QQOauthInfo qqOauthInfo) {
    provider.oauthInfo = null;
    provider.loginParams = null;
  }

  final QQLoginProvider provider;

  ClearLoginConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
