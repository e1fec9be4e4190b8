/*
 * Second step of the QQ session restore in OauthManager.init. Once a cached account detail is
 * available, it ignores the detail's contents and switches to the QQ provider's cached OAuth info.
 * Each item of that info goes to QqLoginConsumer, and an empty cache leaves the provider not
 * current.
 */
package com.tencent.kameng.oauth;

import io.reactivex.ObservableSource;

import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.qqapi.QQLoginProvider;
import com.tencent.kameng.qqapi.QQOauthInfo;

class QqLoginMapper implements io.reactivex.functions.Function<KamengOauthInfo, ObservableSource<QQOauthInfo>> {
  final OauthManager manager;
  final QQLoginProvider qqProvider;

  QqLoginMapper(OauthManager oauthManager, QQLoginProvider qqLoginProvider) {
    this.manager = oauthManager;
    this.qqProvider = qqLoginProvider;
  }

  @Override public ObservableSource<QQOauthInfo> apply(KamengOauthInfo kamengOauthInfo) {
    return qqProvider.getCachedOauthInfo();
  }
}
