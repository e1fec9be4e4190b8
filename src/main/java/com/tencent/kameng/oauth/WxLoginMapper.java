package com.tencent.kameng.oauth;

import b.a.o;

import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.wxapi.WxOauthInfo;
import com.tencent.kameng.wxapi.WxOauthProvider;

class WxLoginMapper
    implements b.a.d.f<KamengOauthInfo, o<WxOauthInfo>> {
  final OauthManager manager;
  final WxOauthProvider wxProvider;

  WxLoginMapper(OauthManager oauthManager, WxOauthProvider wxProvider) {
    this.manager = oauthManager;
    this.wxProvider = wxProvider;
  }

  @Override public o<WxOauthInfo> a(KamengOauthInfo
                                        kamengOauthInfo) {
    return wxProvider.loadCachedInfo();
  }

}
