/*
 * Stores a detail read from cache into the provider's info field, and when it is present, copies
 * its user cookie and logs the cache hit.
 */
package com.tencent.kameng.kmapi;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

class LoginInfoConsumer implements io.reactivex.functions.Consumer<KamengOauthInfo> {
  final KamengOauthProvider manager;

  LoginInfoConsumer(KamengOauthProvider manager) {
    this.manager = manager;
  }

  @Override public void accept(KamengOauthInfo s) {
    manager.info = s;
    if (s != null) {
      manager.userCookie = s.getUserCookie();
      ServiceRegistry.getInstance().findComponent(LogService.class).log(
          3, "KMoauth", "cache");
    }
  }
}
