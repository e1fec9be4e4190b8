package com.tencent.kameng.oauth;

import b.a.o;

import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.qqapi.QQLoginProvider;
import com.tencent.kameng.qqapi.QQOauthInfo;

class QqLoginMapper implements b.a.d.f<KamengOauthInfo, o<QQOauthInfo>> {
  final OauthManager manager;
  final QQLoginProvider qqProvider;

  QqLoginMapper(OauthManager oauthManager, QQLoginProvider qqLoginProvider) {
    this.manager = oauthManager;
    this.qqProvider = qqLoginProvider;
  }

  @Override public o<QQOauthInfo> a(KamengOauthInfo kamengOauthInfo) {
    return qqProvider.getCachedOauthInfo();
  }
}
