package com.tencent.kameng.oauth.api;

/**
 * 登陆帐号的资料
 */
public interface OauthAccount {

  String getName();

  String getHeader();
}
