package com.tencent.kameng.qqapi;

import android.app.Activity;

import b.a.k_2;

import java.util.concurrent.Callable;

class LoginCallable implements Callable {
  public b.a.o<QQOauthInfo> requestLogin() {
    // 会话无效时才发起QQ登录
    if (!QQAuthManager.tencentAuth.a()) {
      QQAuthManager.tencentAuth.a(activity, "all", QQAuthManager.instance);
    }
    return k_2.c();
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
