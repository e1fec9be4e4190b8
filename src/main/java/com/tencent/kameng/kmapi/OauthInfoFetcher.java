/*
 * Second step of KamengOauthProvider.refreshLogin. It takes the wrapped provider's refresh result
 * and requests the account detail with that provider's cookie, running the request on the IO
 * scheduler and delivering it on the main thread. The result then goes to caching and
 * LoginInfoValidator.
 */
package com.tencent.kameng.kmapi;

import io.reactivex.ObservableSource;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;

class OauthInfoFetcher implements io.reactivex.functions.Function<Boolean, ObservableSource<KamengOauthInfo>> {
  final KamengOauthProvider owner;

  OauthInfoFetcher(KamengOauthProvider owner) {
    this.owner = owner;
  }

  @Override public ObservableSource<KamengOauthInfo> apply(Boolean islogin) {
    if (!islogin) {
      return null;
    }
    ServiceProvider provider = ServiceRegistry.getInstance()
        .findComponent(ServiceProvider.class);

    // A fresh API instance on each call, built from the base URL with the IMMEDIATE fetch policy.
    KamengApi kmService =
        provider.getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .create(KamengApi.class);
    // the detail request carries only the underlying provider's cookie
    return kmService.getDetail(owner.provider.getCookie())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
