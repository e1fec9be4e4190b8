package com.tencent.kameng.qqapi;

import android.content.Context;

import io.reactivex.Observable;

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

  public Observable<QQOauthInfo> getCachedOauthInfo() {
    return ServiceRegistry.getInstance().findComponent(ConfigService.class)
        .load("qq_oauth_path")
        .c(Observable.empty())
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
  private Observable<QQOauthInfo> loginObservable;
  private Observable<AuthResult> logoutObservable;
  Context context;
  private QQAuthManager manager;
  private Observable<Boolean> loginCheckObservable;

  public QQLoginProvider(Context context) {
    this.context = context;
    this.manager = QQAuthManager.getInstance(context);
  }

  public QQOauthInfo getOauthInfo() {
    return oauthInfo;
  }

  private Observable<QQOauthInfo> createLoginObservable() {
    if (loginObservable == null) {
      loginObservable = manager.getLoginObservable()
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .save("qq_oauth_path"))
          .b(new LoginFinishConsumer(this));
    }
    return loginObservable;
  }

  private Observable<AuthResult> createLogoutObservable() {
    if (logoutObservable == null) {
      logoutObservable = manager.getFailureObservable()
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .remove("qq_oauth_path"))
          .b(new LogoutConsumer(this));
    }
    return logoutObservable;
  }

  @Override
  public Observable<Boolean> login() {
    if (loginCheckObservable == null) {
      loginCheckObservable = Observable.defer(new StartLoginCallable(this));
    }
    return Observable.concat(
        loginCheckObservable,
        Observable.merge(
            createLoginObservable().map(new TrueMapper(this)),
            createLogoutObservable().flatMap(new LoginFailMapper(this)))
    );
  }

  @Override
  public void logout() {
    if (oauthInfo != null) {
      Observable.just(oauthInfo)
          .a(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .remove("qq_oauth_path")).subscribe(new ClearLoginConsumer(this));
    }
  }
}
