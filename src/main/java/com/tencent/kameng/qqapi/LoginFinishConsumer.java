/*
 * Stores a freshly obtained login on the provider and builds its cookie string, such as
 * login_plat=app;appid=<appId>;openid=o1;access_token=t1;login_type=qqconnect for openid o1 and
 * token t1, which makes isLoggedIn true.
 */
package com.tencent.kameng.qqapi;

import android.util.Log;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

class LoginFinishConsumer implements io.reactivex.functions.Consumer<QQOauthInfo> {
  @Override
  public void accept(QQOauthInfo qqOauthInfo) {
    ServiceRegistry.getInstance().findComponent(LogService.class)
        .log(Log.DEBUG, "QQoauth", "login finish");
    provider.oauthInfo = qqOauthInfo;
    provider.loginParams = "login_plat=app;appid=" + QQAuthManager.appId + ";openid="
        + provider.oauthInfo.openid + ";access_token=" + provider.oauthInfo.accessToken + ";login_type=qqconnect";
  }

  final QQLoginProvider provider;

  LoginFinishConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
