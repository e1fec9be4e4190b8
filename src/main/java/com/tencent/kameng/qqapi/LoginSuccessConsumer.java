/*
 * Applies oauth info read from the file cache to the provider: it sets oauthInfo and builds the
 * same semicolon-separated cookie string as a fresh login, so isLoggedIn becomes true, then logs
 * "cache".
 */
package com.tencent.kameng.qqapi;

import android.util.Log;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

class LoginSuccessConsumer implements io.reactivex.functions.Consumer<QQOauthInfo> {
  @Override
  public void accept(QQOauthInfo qqOauthInfo) {
    provider.oauthInfo = qqOauthInfo;
    provider.loginParams = "login_plat=app;appid=" + QQAuthManager.appId + ";openid="
        + provider.oauthInfo.openid + ";access_token=" + provider.oauthInfo.accessToken + ";login_type=qqconnect";
    ServiceRegistry.getInstance().findComponent(LogService.class)
        .log(Log.DEBUG, "QQoauth", "cache");
  }

  final QQLoginProvider provider;

  LoginSuccessConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
