/*
 * Outcome of one QQ authorization; QQAuthManager sets info only for SUCCESS.
 */
package com.tencent.kameng.qqapi;

class AuthResult {
  enum ResultType {
    SUCCESS,
    CANCEL,
    FAIL
  }

  public ResultType type;
  public QQInfo info;

  AuthResult(ResultType type, QQInfo info) {
    this.type = type;
    this.info = info;
  }
}
