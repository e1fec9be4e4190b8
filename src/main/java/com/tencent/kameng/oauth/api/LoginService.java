package com.tencent.kameng.oauth.api;

import android.content.Context;

import io.reactivex.Observable;

import com.tencent.base.component.Component;

/**
 * 登陆服务, 注册为 "oauth_service" (实现: OauthManager)
 */
public interface LoginService extends Component {

  boolean isLoggedIn(String type);

  /** 当前登陆的 provider 每次更新时发出 */
  Observable<OauthProvider> getProviderStream();

  /** 已登陆时发出当前 provider, 否则打开登陆页并等待登陆 */
  Observable<OauthProvider> ensureLogin(Context context);

  OauthProvider getCurrentProvider();
}
