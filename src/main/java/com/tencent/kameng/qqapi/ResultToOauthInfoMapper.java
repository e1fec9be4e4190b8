/*
 * Copies token, openid and expiry from a successful result into a new QQOauthInfo, leaving nick,
 * header and gender at defaults; applied only after SuccessPredicate, where info is set.
 */
package com.tencent.kameng.qqapi;

class ResultToOauthInfoMapper implements io.reactivex.functions.Function<AuthResult, QQOauthInfo> {
  @Override
  public QQOauthInfo apply(AuthResult authResult) {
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
