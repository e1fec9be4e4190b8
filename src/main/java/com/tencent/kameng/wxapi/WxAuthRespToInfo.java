/*
 * Converts a WeChat auth response into the app's login info. A failed or code-less response
 * becomes a LoginException carrying the error code; otherwise the code is exchanged at the login
 * endpoint.
 */
package com.tencent.kameng.wxapi;

import android.util.Log;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.oauth.api.LoginException;
import com.tencent.log.LogService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WxAuthRespToInfo implements Function<SendAuth.Resp, ObservableSource<WxOauthInfo>> {
    final WxOauthProvider oauthProvider;

    WxAuthRespToInfo(WxOauthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    @Override
    public ObservableSource<WxOauthInfo> apply(SendAuth.Resp resp) {
        LogService logService = ServiceRegistry.getInstance().findComponent(LogService.class);
        // The error code is logged before it is checked, so failed attempts are recorded too.
        logService.log(Log.DEBUG, "WxOauth", "got app ret %s", resp.errCode);

        // code is also null when WxAuthStateValidator cleared it after a state mismatch, so such a
        // response fails here even when errCode is ERR_OK.
        if (resp.code == null || resp.errCode != BaseResp.ErrCode.ERR_OK)
            return Observable.error(new LoginException("" + resp.errCode));

        // exchange the auth code for the login info
        return ServiceRegistry
                .getInstance()
                .findComponent(ServiceProvider.class)
                .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
                .create(WxLoginApi.class)
                .login(resp.code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
