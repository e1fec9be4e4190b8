/*
 * When cached WeChat info is restored, announces the WeChat-backed account provider on the stream,
 * logs out the previous current provider, and then makes the new one current.
 */
package com.tencent.kameng.oauth;

import com.tencent.kameng.kmapi.KamengOauthProvider;
import com.tencent.kameng.wxapi.WxOauthInfo;

class WxLoginConsumer implements io.reactivex.functions.Consumer<WxOauthInfo> {
  final OauthManager manager;
  final KamengOauthProvider provider;

  WxLoginConsumer(OauthManager manager, KamengOauthProvider km) {
    this.manager = manager;
    this.provider = km;
  }

  @Override public void accept(WxOauthInfo s) {
    // Subscribers notified here still get the previous provider from getCurrentProvider.
    this.manager.providerSubject.onNext(provider);
    if (manager.currentProvider != null) {
      manager.currentProvider.logout();
    }
    manager.currentProvider = provider;
  }
}
