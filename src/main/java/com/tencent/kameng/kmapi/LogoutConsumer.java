/*
 * On logout, builds the account API from the shared ServiceProvider and sends the logout request
 * on the IO scheduler. LogoutObserver receives the outcome on the main thread.
 */
package com.tencent.kameng.kmapi;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class LogoutConsumer implements io.reactivex.functions.Consumer<KamengOauthInfo> {
  final KamengOauthProvider manager;

  LogoutConsumer(KamengOauthProvider manager) {
    this.manager = manager;
  }

  @Override public void accept(KamengOauthInfo s) {
    ServiceProvider provider = ServiceRegistry.getInstance()
        .findComponent(ServiceProvider.class);
    // Built again on every call, from the base URL with the IMMEDIATE fetch policy.
    KamengApi kmService =
        provider.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .create(KamengApi.class);
    kmService.logout()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new LogoutObserver(this));
  }
}
