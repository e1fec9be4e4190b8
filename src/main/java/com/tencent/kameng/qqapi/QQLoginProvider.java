/*
 * OauthProvider for QQ login, keeping the session as oauthInfo plus a cookie string in
 * loginParams. refreshLogin launches QQEntryActivity, then waits on QQAuthManager's streams. It
 * emits true after a successful authorization, which also passes a cache under qq_oauth_path, and
 * errors on cancel or failure. getCachedOauthInfo restores a session from that cache, and logout
 * clears the fields.
 */
package com.tencent.kameng.qqapi;

import android.content.Context;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.config.ConfigService;
import com.tencent.kameng.oauth.api.OauthAccount;
import com.tencent.kameng.oauth.api.OauthProvider;

/**
 * qq 登录
 *
 */
public class QQLoginProvider implements OauthProvider {
  @Override
  public boolean isLoggedIn() {
    // A session counts as present once a cookie string is built, by a fresh login or a cache read;
    // ClearLoginConsumer resets it.
    return loginParams != null;
  }
  @Override
  public OauthAccount getAccount() {
    return getOauthInfo();
  }

  public Observable<QQOauthInfo> getCachedOauthInfo() {
    // A failed cache read becomes an empty stream, so a missing cache leaves the provider logged
    // out instead of erroring.
    return ServiceRegistry.getInstance().findComponent(ConfigService.class)
        .<QQOauthInfo>readFileCache("qq_oauth_path")
        .onErrorResumeNext(Observable.<QQOauthInfo>empty())
        .doOnNext(new LoginSuccessConsumer(this));
  }

  String loginParams;

  @Override
  public String getCookie() {
    return loginParams;
  }
  @Override
  public String getType() {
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
      // Built once and reused; every successful login passes ConfigService's serializableCache
      // transformer before LoginFinishConsumer stores it.
      loginObservable = manager.getLoginObservable()
          .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .<QQOauthInfo>serializableCache("qq_oauth_path"))
          .doOnNext(new LoginFinishConsumer(this));
    }
    return loginObservable;
  }

  private Observable<AuthResult> createLogoutObservable() {
    if (logoutObservable == null) {
      logoutObservable = manager.getFailureObservable()
          .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .<AuthResult>fileCacheTransformer("qq_oauth_path"))
          .doOnNext(new LogoutConsumer(this));
    }
    return logoutObservable;
  }

  @Override
  public Observable<Boolean> refreshLogin() {
    if (loginCheckObservable == null) {
      // Cached, but defer runs StartLoginCallable anew on each subscription, so every subscriber
      // launches the login screen again.
      loginCheckObservable = Observable.defer(new StartLoginCallable(this));
    }
    // concat subscribes to the result streams only after the deferred launch completes empty; the
    // merge then yields true for each success or an error on the first failure.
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
      // The fields are cleared in the subscriber, so they reset only if the cache transformer
      // emits the item; with no oauthInfo nothing happens.
      Observable.just(oauthInfo)
          .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .<QQOauthInfo>fileCacheTransformer("qq_oauth_path")).subscribe(new ClearLoginConsumer(this));
    }
  }
}
