/*
 * Deferred body of QQAuthManager.login: on subscription it starts the SDK login with scope "all"
 * only when the current session is invalid, using the manager as listener, and emits nothing.
 */
package com.tencent.kameng.qqapi;

import android.app.Activity;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

class LoginCallable implements Callable {
  public io.reactivex.ObservableSource<QQOauthInfo> requestLogin() {
    // 会话无效时才发起QQ登录
    if (!QQAuthManager.tencentAuth.isSessionValid()) {
      QQAuthManager.tencentAuth.login(activity, "all", QQAuthManager.instance);
    }
    return Observable.empty();
  }

  final QQAuthManager manager;
  final Activity activity;

  LoginCallable(QQAuthManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public Object call() {
    return requestLogin();
  }
}
