package com.tencent.kameng.wxapi;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.oauth.api.OauthAccount;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.log.LogService;
import com.tencent.storage.config.ConfigService;

public class WxOauthProvider implements OauthProvider {
    String authString;
    WxOauthInfo oauthInfo;
    private String serviceKey = "wxoauth";
    private WxApiManager wxApiManager;

    @Override
    public OauthAccount getAuthState() {
        return getOauthInfo();
    }

    public WxOauthProvider(Context context) {
        wxApiManager = WxApiManager.getInstance(context);
    }

    public Observable<WxOauthInfo> loadCachedInfo() {
        ConfigService configService = ServiceRegistry.getInstance().findComponent(ConfigService.class);
        return configService.watch(serviceKey)
                .a(1L)
                .b(new WxOauthInfoConsumer(this))
                .a(new WxOauthErrorConsumer(this));
    }

    @Override
    public boolean isLoggedIn() {
        return oauthInfo != null;
    }

    @Override
    public Observable<Boolean> checkLogin() {
        if (oauthInfo == null) {
            return wxApiManager.requestAuth()
                    .take(1L)
                    .flatMap(new WxAuthRespToInfo(this))
                    .a(ServiceRegistry.getInstance().findComponent(ConfigService.class).load(serviceKey))
                    .c(new WxOauthInfoMapper(this))
                    .c(false);
        }

        return Observable.just(true);
    }

    final void setOauthInfo(WxOauthInfo info) {
        oauthInfo = info;

        authString = "openid=" + info.getData().openid
                + ";access_token=" + info.getData().access_token
                + ";refresh_token=" + info.getData().refresh_token
                + ";appid=" + WxApiManager.appId
                + ";login_type=weixin";

        LogService logService = ServiceRegistry.getInstance().findComponent(LogService.class);
        logService.log(Log.DEBUG, "WxOauth", "login wxinfo %s", info.getData().openid);
    }

    @Override
    public void logout() {
        if (oauthInfo != null) {
            Observable.just(oauthInfo)
                    .a(ServiceRegistry.getInstance().findComponent(ConfigService.class).remove(serviceKey))
                    .d(new WxOauthClearConsumer(this));
            ServiceRegistry.getInstance().findComponent(LogService.class).log(Log.DEBUG, "WxOauth", "wx logout");
        }
    }

    @Override
    public String getLoginType() {
        return "wx_login";
    }

    @Override
    public String getAuthString() {
        return (oauthInfo == null) ? "" : authString;
    }

    public WxOauthInfo getOauthInfo() {
        return oauthInfo;
    }
}
