package com.tencent.kameng.kmapi;

import b.a.o;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ServerConfig;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class OauthInfoFetcher implements b.a.d.f<Boolean, o<KamengOauthInfo>> {
  final KamengOauthProvider owner;

  OauthInfoFetcher(KamengOauthProvider owner) {
    this.owner = owner;
  }

  @Override public o<KamengOauthInfo> a(Boolean islogin) {
    if (!islogin) {
      return null;
    }
    ServiceProvider provider = ServiceRegistry.getInstance()
        .findComponent(ServiceProvider.class);

    KamengApi kmService =
        provider.getService(ServerConfig.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .a(KamengApi.class);
    // the detail request carries only the underlying provider's cookie
    return kmService.getDetail(owner.provider.getCookie())
        .b(b.a.j.a_2.b())
        .a(b.a.a.b.a_2.a());
  }
}
