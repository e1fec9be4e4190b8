package com.tencent.kameng.oauth.api;

import io.reactivex.Observable;

/**
 * 一种登陆方式 (微信, QQ, 及其上的卡萌帐号)
 */
public interface OauthProvider {

  boolean isLoggedIn();

  /** 登陆或刷新登陆状态, 发出是否已登陆 */
  Observable<Boolean> refreshLogin();

  void logout();

  /** 请求服务器时带的 Cookie */
  String getCookie();

  OauthAccount getAccount();

  String getType();
}
