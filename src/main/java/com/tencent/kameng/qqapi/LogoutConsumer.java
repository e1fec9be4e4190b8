package com.tencent.kameng.qqapi;

import android.util.Log;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.LogService;

class LogoutConsumer implements b.a.d.e<AuthResult> {
  @Override
  public void a(AuthResult authResult) {
    ServiceRegistry.getInstance().findComponent(LogService.class).log(Log.DEBUG, "QQoauth", "delete oauth");
  }

  final QQLoginProvider provider;

  LogoutConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
