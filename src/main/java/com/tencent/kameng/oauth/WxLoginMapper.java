/*
 * Second step of the WeChat session restore in OauthManager.init. After a cached account detail is
 * read, it disregards the detail and switches to the WeChat provider's cached info, passing each
 * item to WxLoginConsumer. If that cache yields nothing, the provider never becomes current.
 */
package com.tencent.kameng.oauth;

import io.reactivex.ObservableSource;

import com.tencent.kameng.kmapi.KamengOauthInfo;
import com.tencent.kameng.wxapi.WxOauthInfo;
import com.tencent.kameng.wxapi.WxOauthProvider;

class WxLoginMapper
    implements io.reactivex.functions.Function<KamengOauthInfo, ObservableSource<WxOauthInfo>> {
  final OauthManager manager;
  final WxOauthProvider wxProvider;

  WxLoginMapper(OauthManager oauthManager, WxOauthProvider wxProvider) {
    this.manager = oauthManager;
    this.wxProvider = wxProvider;
  }

  @Override public ObservableSource<WxOauthInfo> apply(KamengOauthInfo
                                        kamengOauthInfo) {
    return wxProvider.loadCachedInfo();
  }

}
