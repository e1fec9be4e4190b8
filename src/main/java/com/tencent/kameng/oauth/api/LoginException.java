/*
 * Checked exception carrying a message that describes why a login failed.
 */
package com.tencent.kameng.oauth.api;

/**
 * 登陆失败
 */
public class LoginException extends Exception {

  public LoginException(String message) {
    super(message);
  }
}
