/*
 * Process-wide LoginService singleton that keeps login providers by type, tracks the current one
 * and publishes changes through providerSubject. init must run first. It registers the login route
 * and a route interceptor, wraps the WeChat and QQ providers in KamengOauthProvider, restores each
 * from its cached detail, and installs CookieInterceptor on the HTTP client. ensureLogin chains
 * CurrentProviderCallable and LoginFlowCallable, so callers get either the logged-in provider or
 * the next one announced after the login screen. Helper classes in this package read and write
 * currentProvider and providerSubject directly.
 */
package com.tencent.kameng.oauth;

import android.content.Context;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.route.api.RouteTarget;
import com.tencent.base.route.api.RouterApi;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.kmapi.KamengOauthProvider;
import com.tencent.kameng.oauth.activity.LoginActivity;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthAccount;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.qqapi.QQLoginProvider;
import com.tencent.kameng.wxapi.WxOauthProvider;

import java.util.HashMap;

public class OauthManager implements LoginService {

  private static OauthManager instance = new OauthManager();
  /**
   * Built on the first ensureLogin call and reused afterwards, keeping that call's application
   * context. Each subscription runs both deferred steps again.
   */
  private Observable<OauthProvider> loginFlow;
  /**
   * Starts as a placeholder that is never logged in and has a null cookie, so the field is
   * non-null before any login.
   */
  OauthProvider currentProvider = new EmptyOauthProvider();

  /**
   * 当前登陆的provider有更新时执行
   */
  io.reactivex.subjects.PublishSubject<OauthProvider> providerSubject = io.reactivex.subjects.PublishSubject.create();

  /**
   * Keyed by getType(); a provider whose type is already present replaces the earlier one.
   */
  private HashMap<String, OauthProvider> providers = new HashMap<>();

  private OauthManager() {
  }

  @Override public void init(Context context) {
    RouterApi router = ServiceRegistry.getInstance().findComponent(
        RouterApi.class);

    router.addInterceptor(new OauthRouteInterceptor(this));

    router.register("login_path", new RouteTarget(LoginActivity.class, null));

    WxOauthProvider wxOauthProvider = new WxOauthProvider(context);

    KamengOauthProvider km = new KamengOauthProvider(wxOauthProvider, context);

    addProvider(km);
    // Restores the WeChat-backed session: a cached account detail leads to the cached WeChat info,
    // and its arrival makes km current. Any error ends the chain without effect.
    km.fetchInfo()
        .flatMap(new WxLoginMapper(this, wxOauthProvider))
        .onErrorResumeNext(Observable.empty())
        .subscribe(new WxLoginConsumer(this, km));

    QQLoginProvider qqLoginProvider =
        new QQLoginProvider(context);

    KamengOauthProvider qqKm = new KamengOauthProvider(qqLoginProvider, context);
    addProvider(qqKm);
    // The same restore for QQ. If both caches load, whichever consumer runs later stays current.
    qqKm.fetchInfo()
        .flatMap(new QqLoginMapper(this, qqLoginProvider))
        .onErrorResumeNext(Observable.empty())
        .subscribe(new QqLoginConsumer(this, qqKm));

    ServiceRegistry.getInstance().findComponent(ServiceProvider.class).setClient(
        new CookieInterceptor());

  }

  public void addProvider(OauthProvider oauthProvider) {
    providers.put(oauthProvider.getType(), oauthProvider);
  }

  @Override public boolean isLoggedIn(String type) {
    OauthProvider provider = providers.get(type);
    return provider != null && provider.isLoggedIn();
  }

  public Observable<Boolean> checkLogin(String type) {
    OauthProvider provider = providers.get(type);
    // An unknown type fails with IllegalStateException instead of emitting false.
    return provider != null ? provider.refreshLogin().doOnNext(new LoginResultConsumer(this,provider))
        : Observable.error(new IllegalStateException("type not found"));
  }

  @Override public Observable<OauthProvider> getProviderStream() {
    return providerSubject;
  }

  @Override public Observable<OauthProvider> ensureLogin(final Context context) {
    final Context applicationContext = context.getApplicationContext();
    if (loginFlow == null) {
      loginFlow = Observable
          .concat(
              Observable.defer(new CurrentProviderCallable(this)),
              Observable.defer(new LoginFlowCallable(this, applicationContext))
          );
    }
    // take(1) ends the stream after the first provider, whether it is the existing one or one from
    // a new login.
    return loginFlow.take(1L);
  }

  @Override public OauthProvider getCurrentProvider() {
    return currentProvider;
  }

  public static OauthManager getInstance() {
    return instance;
  }

  /**
   * Null object for currentProvider: it is never logged in, its refresh completes empty, logout
   * does nothing, and its cookie, account and type are null.
   */
  private class EmptyOauthProvider implements OauthProvider {
    @Override public boolean isLoggedIn() {
      return false;
    }

    @Override public Observable<Boolean> refreshLogin() {
      return Observable.empty();
    }

    @Override public void logout() {

    }

    @Override public String getCookie() {
      return null;
    }

    @Override public OauthAccount getAccount() {
      return null;
    }

    @Override public String getType() {
      return null;
    }
  }
}
