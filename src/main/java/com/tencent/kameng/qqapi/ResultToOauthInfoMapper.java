package com.tencent.kameng.qqapi;

class ResultToOauthInfoMapper implements b.a.d.f<AuthResult, QQOauthInfo> {
  @Override
  public QQOauthInfo a(AuthResult authResult) {
    QQInfo info = authResult.info;
    QQOauthInfo oInfo = new QQOauthInfo();
    oInfo.accessToken = info.getAccessToken();
    oInfo.openid = info.getOpenid();
    oInfo.expires_in = info.getExpires_in();

    return oInfo;
  }

  final QQAuthManager manager;

  ResultToOauthInfoMapper(QQAuthManager manager) {
    this.manager = manager;
  }
}
