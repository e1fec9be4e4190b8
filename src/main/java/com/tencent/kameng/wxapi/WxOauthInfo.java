/*
 * Account object built from a login response. It exposes the token payload through getData and
 * answers the OauthAccount name and header queries with null. @Keep on the class and on the nested
 * Data stops code shrinking from removing or renaming them. Both are Serializable, so they can
 * travel in a Bundle or Intent.
 */
package com.tencent.kameng.wxapi;

import android.support.annotation.Keep;

import com.tencent.kameng.oauth.api.OauthAccount;

import java.io.Serializable;

/**
 * v1/wxlogin 的返回: 用微信的 code 换来的 openid 和 token
 */
@Keep
public class WxOauthInfo implements OauthAccount, Serializable {

  private int code;
  private String message;
  private Data data;

  public Data getData() {
    return data;
  }

  // 微信登陆的返回里没有昵称和头像
  @Override
  public String getName() {
    return null;
  }

  @Override
  public String getHeader() {
    return null;
  }

  @Keep
  public static class Data implements Serializable {
    public String openid;
    public String access_token;
    public String refresh_token;
  }
}
