/*
 * When cached QQ info is restored, logs out the previous current provider and makes the QQ-backed
 * account provider current, then announces it on the provider stream.
 */
package com.tencent.kameng.oauth;

import com.tencent.kameng.kmapi.KamengOauthProvider;
import com.tencent.kameng.qqapi.QQOauthInfo;

class QqLoginConsumer implements io.reactivex.functions.Consumer<QQOauthInfo> {
  final OauthManager manager;
  final KamengOauthProvider provider;

  QqLoginConsumer(OauthManager manager, KamengOauthProvider qqKm) {
    this.manager = manager;
    this.provider = qqKm;
  }

  @Override public void accept(QQOauthInfo s) {
    if (manager.currentProvider != null) {
      manager.currentProvider.logout();
    }
    manager.currentProvider = provider;
    // Announced after currentProvider is set, so subscribers that call getCurrentProvider see the
    // new provider.
    manager.providerSubject.onNext(provider);
  }
}
