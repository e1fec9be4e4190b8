/*
 * Serializable QQ account record used as the provider's session and cache entry; @Keep and the
 * fixed serialVersionUID keep its serialized form stable, and getName and getHeader expose nick
 * and header.
 */
package com.tencent.kameng.qqapi;

import android.support.annotation.Keep;

import com.tencent.kameng.oauth.api.OauthAccount;

import java.io.Serializable;

@Keep
public class QQOauthInfo implements OauthAccount, Serializable {
  private static final long serialVersionUID = 5514810329828236140L;
  public String openid;
  public String accessToken;
  public String nick;
  public String header;
  public String expires_in;
  public int gender;

  @Override
  public String getName() {
    return nick;
  }

  @Override
  public String getHeader() {
    return header;
  }
}
