package com.tencent.kameng.kmapi;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.LogService;

class LoginInfoConsumer implements b.a.d.e<KamengOauthInfo> {
  final KamengOauthProvider manager;

  LoginInfoConsumer(KamengOauthProvider manager) {
    this.manager = manager;
  }

  @Override public void a(KamengOauthInfo s) {
    manager.info = s;
    if (s != null) {
      manager.userCookie = s.getUserCookie();
      ServiceRegistry.getInstance().findComponent(LogService.class).log(
          3, "KMoauth", "cache");
    }
  }
}
