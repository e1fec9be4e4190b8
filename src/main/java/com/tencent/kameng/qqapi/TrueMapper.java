/*
 * Reports each successful login as true in refreshLogin, ignoring the account data itself.
 */
package com.tencent.kameng.qqapi;

class TrueMapper implements io.reactivex.functions.Function<QQOauthInfo, Boolean> {
  @Override
  public Boolean apply(QQOauthInfo qqOauthInfo) {
    return true;
  }

  final QQLoginProvider provider;

  TrueMapper(QQLoginProvider provider) {
    this.provider = provider;
  }
}
