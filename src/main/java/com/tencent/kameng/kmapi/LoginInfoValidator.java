/*
 * Turns a fetched detail into the refresh result. It is true, after storing the detail and its
 * user cookie on the provider, only when the detail and its data are non-null.
 */
package com.tencent.kameng.kmapi;

class LoginInfoValidator
    implements io.reactivex.functions.Function<KamengOauthInfo, Boolean> {
  final KamengOauthProvider owner;

  LoginInfoValidator(KamengOauthProvider owner) {
    this.owner = owner;
  }

  @Override public Boolean apply(KamengOauthInfo info) {
    boolean isSuccess = false;
    if (info != null && info.getData() != null) {
      isSuccess = true;
      owner.info = info;
      owner.userCookie = info.getUserCookie();
    }
    return isSuccess;
  }
}
