/*
 * Serializable response of the account detail call: code, message, a data block whose info holds
 * the user's uin, and the login cookie, which Gson's SerializedName maps from the JSON key
 * user_cookie.
 */
package com.tencent.kameng.kmapi;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * /v1/my/detail 的返回: 卡萌帐号的资料, user_cookie 是卡萌的登陆态
 */
@Keep
public class KamengOauthInfo implements Serializable {

  private int code;
  private String message;
  private Data data;
  @SerializedName("user_cookie")
  private String userCookie;

  public Data getData() {
    return data;
  }

  public String getUserCookie() {
    return userCookie;
  }

  /** 用户资料 */
  @Keep
  public static class Data implements Serializable {
    /**
     * Public field read directly; LoginActivity saves the uin only when info is present.
     */
    public Info info;
  }

  @Keep
  public static class Info implements Serializable {
    public String uin;
  }
}
