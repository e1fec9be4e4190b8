package com.tencent.kameng.kmapi;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ServerConfig;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class LogoutConsumer implements b.a.d.e<KamengOauthInfo> {
  final KamengOauthProvider manager;

  LogoutConsumer(KamengOauthProvider manager) {
    this.manager = manager;
  }

  @Override public void a(KamengOauthInfo s) {
    ServiceProvider provider = ServiceRegistry.getInstance()
        .findComponent(ServiceProvider.class);
    KamengApi kmService =
        provider.getService(ServerConfig.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .a(KamengApi.class);
    kmService.logout()
        .b(b.a.j.a_2.b())
        .a(b.a.a.b.a_2.a())
        .b(new LogoutObserver(this));
  }
}
