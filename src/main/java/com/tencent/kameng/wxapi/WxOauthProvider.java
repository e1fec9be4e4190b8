/*
 * Implements the WeChat login account by holding the current login info in memory and deriving a
 * cookie string from it. Login info comes either from the file cache through loadCachedInfo, or
 * from refreshLogin. refreshLogin runs one WeChat auth round, exchanges the code at the server,
 * caches the result under the service key and stores it. Both paths store through setOauthInfo, so
 * the cookie is rebuilt whenever info is stored, and logout clears both.
 */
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
    /**
     * Cookie string built by setOauthInfo; getCookie returns it only while oauthInfo is non-null.
     */
    String authString;
    WxOauthInfo oauthInfo;
    /**
     * Key under which login info is read from and written to the file cache.
     */
    private String serviceKey = "wxoauth";
    private WxApiManager wxApiManager;

    @Override
    public OauthAccount getAccount() {
        return getOauthInfo();
    }

    public WxOauthProvider(Context context) {
        wxApiManager = WxApiManager.getInstance(context);
    }

    public Observable<WxOauthInfo> loadCachedInfo() {
        ConfigService configService = ServiceRegistry.getInstance().findComponent(ConfigService.class);
        // Only the first cached item is used, and each emitted item is stored through
        // setOauthInfo.
        return configService.<WxOauthInfo>readFileCache(serviceKey)
                .take(1L)
                .doOnNext(new WxOauthInfoConsumer(this))
                .doOnError(new WxOauthErrorConsumer(this));
    }

    @Override
    public boolean isLoggedIn() {
        return oauthInfo != null;
    }

    @Override
    public Observable<Boolean> refreshLogin() {
        // When already logged in, the method returns true without contacting WeChat.
        if (oauthInfo == null) {
            // take(1) stops after the first auth response. Any error, including a LoginException
            // or a network failure, becomes false, while an unavailable WeChat completes empty
            // with no item.
            return wxApiManager.requestAuth()
                    .take(1L)
                    .flatMap(new WxAuthRespToInfo(this))
                    .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class).<WxOauthInfo>serializableCache(serviceKey))
                    .map(new WxOauthInfoMapper(this))
                    .onErrorReturnItem(false);
        }

        return Observable.just(true);
    }

    final void setOauthInfo(WxOauthInfo info) {
        oauthInfo = info;

        // Example: openid o1, access token a and refresh token r give
        // openid=o1;access_token=a;refresh_token=r;appid= followed by the app id, then
        // ;login_type=weixin.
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
        // Does nothing when not logged in; the in-memory state is cleared only when the cache step
        // emits.
        if (oauthInfo != null) {
            Observable.just(oauthInfo)
                    .compose(ServiceRegistry.getInstance().findComponent(ConfigService.class).<WxOauthInfo>fileCacheTransformer(serviceKey))
                    .subscribe(new WxOauthClearConsumer(this));
            ServiceRegistry.getInstance().findComponent(LogService.class).log(Log.DEBUG, "WxOauth", "wx logout");
        }
    }

    @Override
    public String getType() {
        return "wx_login";
    }

    @Override
    public String getCookie() {
        return (oauthInfo == null) ? "" : authString;
    }

    public WxOauthInfo getOauthInfo() {
        return oauthInfo;
    }
}
