/*
 * Wraps another OauthProvider, such as WeChat or QQ, and adds the account service's detail record
 * and its user cookie on top. fetchInfo restores the detail from the file cache under
 * "km_oauth_path", and LoginInfoConsumer copies it into info and userCookie. refreshLogin
 * refreshes the wrapped login, fetches the detail through OauthInfoFetcher, caches it under the
 * same key, and hands it to LoginInfoValidator. logout sends the server request through
 * LogoutConsumer, and LogoutObserver then calls clearSession. The helper classes write info and
 * userCookie directly.
 */
package com.tencent.kameng.kmapi;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.api.OauthAccount;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.log.LogService;
import com.tencent.storage.config.ConfigService;

public class KamengOauthProvider implements OauthProvider {

  /**
   * Account detail; isLoggedIn needs it non-null. LoginInfoConsumer and LoginInfoValidator set it,
   * and clearSession clears it.
   */
  KamengOauthInfo info;

  OauthProvider provider;
  /**
   * Kept empty before login so getCookie appends nothing to the wrapped cookie.
   */
  String userCookie = "";
  private Context context;

  public KamengOauthProvider(OauthProvider provider, Context context) {
    this.provider = provider;
    this.context = context;
  }

  public Observable<KamengOauthInfo> fetchInfo() {
    // A cache read error becomes an empty stream, so a missing cache completes without touching
    // info.
    return ServiceRegistry.getInstance().findComponent(ConfigService.class)
        .<KamengOauthInfo>readFileCache("km_oauth_path")
        .onErrorResumeNext(Observable.<KamengOauthInfo>empty())
        .doOnNext(new LoginInfoConsumer(this));
  }

  @Override public boolean isLoggedIn() {
    // Requires both the wrapped provider's login and a loaded detail.
    return provider.isLoggedIn() && info != null;
  }

  @Override public Observable<Boolean> refreshLogin() {
    // Refreshes the wrapped login, fetches the detail and passes it through the serializable cache
    // under the key fetchInfo reads, then validates it; any error in the chain becomes false.
    return provider.refreshLogin().flatMap(new OauthInfoFetcher(this))
        .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class)
            .<KamengOauthInfo>serializableCache("km_oauth_path"))
        .map(new LoginInfoValidator(this))
        .onErrorReturnItem(false);
  }

  @Override public void logout() {
    // With no detail loaded, nothing happens, not even a logout of the wrapped provider.
    if (info != null) {
      // The detail goes through the file cache transformer first; local state is cleared only once
      // the server logout request ends.
      Observable.just(info).compose(
          ServiceRegistry.getInstance().findComponent(ConfigService.class)
              .<KamengOauthInfo>fileCacheTransformer("km_oauth_path"))
          .subscribe(new LogoutConsumer(this));
      ServiceRegistry.getInstance().findComponent(LogService.class).log(
          3, "KMOauth", "KM logout");

    }
  }

  /**
   * Resets the detail and user cookie, logs out the wrapped provider and broadcasts a "logout"
   * intent. LogoutObserver calls it when the server request fails or completes.
   */
  final void clearSession() {
    this.info = null;
    this.userCookie = "";
    provider.logout();
    Intent intent = new Intent();
    intent.setAction("logout");
    context.sendBroadcast(intent);
  }

  @Override public String getCookie() {
    // Wrapped cookie followed by the user cookie; for example, "a=1;" plus "uid=2" gives
    // "a=1;uid=2".
    return provider.getCookie() + userCookie;
  }

  @Override public OauthAccount getAccount() {
    return provider.getAccount();
  }

  @Override public String getType() {
    return provider.getType();
  }

  public KamengOauthInfo getInfo() {
    return info;
  }
}
