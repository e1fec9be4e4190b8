/*
 * Runs for each failed or cancelled authorization after the cache transformer and only writes a
 * debug log; the provider's fields stay unchanged.
 */
package com.tencent.kameng.qqapi;

import android.util.Log;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.log.LogService;

class LogoutConsumer implements io.reactivex.functions.Consumer<AuthResult> {
  @Override
  public void accept(AuthResult authResult) {
    ServiceRegistry.getInstance().findComponent(LogService.class).log(Log.DEBUG, "QQoauth", "delete oauth");
  }

  final QQLoginProvider provider;

  LogoutConsumer(QQLoginProvider provider) {
    this.provider = provider;
  }
}
