package com.tencent.kameng.qqapi;

class TrueMapper implements b.a.d.f<QQOauthInfo, Boolean> {
  @Override
  public Boolean a(QQOauthInfo qqOauthInfo) {
    return true;
  }

  final QQLoginProvider provider;

  TrueMapper(QQLoginProvider provider) {
    this.provider = provider;
  }
}
