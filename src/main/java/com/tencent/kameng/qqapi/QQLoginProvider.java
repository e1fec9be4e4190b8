package com.tencent.kameng.qqapi;

import android.content.Context;

import b.a.k_2;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.config.api.ConfigService;
import com.tencent.kameng.oauth.api.OauthAccount;
import com.tencent.kameng.oauth.api.OauthProvider;

/**
 * qq 登录
 *
 */
public class QQLoginProvider implements OauthProvider {
  @Override
  public boolean isLoggedIn() {
    return loginParams != null;
  }
  @Override
  public OauthAccount getAccount() {
    return getOauthInfo();
  }

  public k_2<QQOauthInfo> getCachedOauthInfo() {
    return ServiceRegistry.getInstance().findComponent(ConfigService.class)
        .load("qq_oauth_path")
        .c(k_2.c())
        .b(new LoginSuccessConsumer(this));
  }

  String loginParams;

  @Override
  public String getLoginParams() {
    return loginParams;
  }
  @Override
  public String getPlatformKey() {
    return "qq_login";
  }
  QQOauthInfo oauthInfo;
  private k_2<QQOauthInfo> loginObservable;
  private k_2<AuthResult> logoutObservable;
  Context context;
  private QQAuthManager manager;
  private k_2<Boolean> loginCheckObservable;

  public QQLoginProvider(Context context) {
    this.context = context;
    this.manager = QQAuthManager.getInstance(context);
  }

  public QQOauthInfo getOauthInfo() {
    return oauthInfo;
  }

  private k_2<QQOauthInfo> createLoginObservable() {
    if (loginObservable == null) {
      loginObservable = manager.getLoginObservable()
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .save("qq_oauth_path"))
          .b(new LoginFinishConsumer(this));
    }
    return loginObservable;
  }

  private k_2<AuthResult> createLogoutObservable() {
    if (logoutObservable == null) {
      logoutObservable = manager.getFailureObservable()
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .remove("qq_oauth_path"))
          .b(new LogoutConsumer(this));
    }
    return logoutObservable;
  }

  @Override
  public k_2<Boolean> login() {
    if (loginCheckObservable == null) {
      loginCheckObservable = k_2.a(new StartLoginCallable(this));
    }
    return k_2.a(
        loginCheckObservable,
        k_2.b(
            createLoginObservable().c(new TrueMapper(this)),
            createLogoutObservable().b(new LoginFailMapper(this)))
    );
  }

  @Override
  public void logout() {
    if (oauthInfo != null) {
      k_2.b(oauthInfo)
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .remove("qq_oauth_path")).d(new ClearLoginConsumer(this));
    }
  }
}
