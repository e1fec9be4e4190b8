package com.tencent.kameng.wxapi;

import android.util.Log;

import b.a.d.f;
import b.a.k_2;
import b.a.o;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.NetworkConfig;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.log.LogService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WxAuthRespToInfo implements f<SendAuth.Resp, o<WxOauthInfo>> {
    final WxOauthProvider oauthProvider;

    WxAuthRespToInfo(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public o<WxOauthInfo> a(SendAuth.Resp resp) {
        LogService logService = ServiceRegistry.getInstance().findComponent(LogService.class);
        logService.log(Log.DEBUG, "WxOauth", "got app ret %s", resp.errCode);

        if (resp.code == null || resp.errCode != BaseResp.ErrCode.ERR_OK)
            return k_2.b(new LoginException("" + resp.errCode));

        // exchange the auth code for the login info
        return ServiceRegistry
                .getInstance()
                .findComponent(ServiceProvider.class)
                .getService(NetworkConfig.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .a(WxLoginApi.class)
                .login(resp.code)
                .b(b.a.j.a_2.b())
                .a(b.a.a.b.a_2.a());
    }
}
