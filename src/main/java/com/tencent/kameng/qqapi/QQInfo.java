/*
 * Plain holder for the openid, access token and expires_in string of a login result, with a getter
 * and setter each. It is package-private, so only classes in this package can use it.
 */
package com.tencent.kameng.qqapi;

/**
 * QQ 授权返回的登陆信息
 */
class QQInfo {
  private String openid;
  private String accessToken;
  private String expires_in;

  public String getOpenid() {
    return openid;
  }

  public void setOpenid(String openid) {
    this.openid = openid;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getExpires_in() {
    return expires_in;
  }

  public void setExpires_in(String expires_in) {
    this.expires_in = expires_in;
  }
}
