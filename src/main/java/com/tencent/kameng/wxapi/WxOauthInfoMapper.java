/*
 * Last map step of refreshLogin: stores the fetched login info in the provider, rebuilding its
 * cookie, and reports success as true.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.functions.Function;

class WxOauthInfoMapper implements Function<WxOauthInfo, Boolean> {
    final WxOauthProvider oauthProvider;

    WxOauthInfoMapper(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public Boolean apply(WxOauthInfo wxOauthInfo) {
        oauthProvider.setOauthInfo(wxOauthInfo);
        return true;
    }
}
