package com.tencent.kameng.wxapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import b.a.k_2;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.route.api.RouterApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager implements IWXAPIEventHandler {
    public static IWXAPI api;
    public static String appId = "YOUR_WX_APP_ID";
    private static WxApiManager instance;
    Context context;
    private k_2<SendAuth.Resp> authRespCache;
    private k_2<Boolean> installedCheck;
    private k_2<Boolean> installedState;
    private k_2<Integer> apiLevelState;
    private b.a.i.b_2<BaseResp> respSubject;
    private final String scheme = "kameng";

    private WxApiManager(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        this.respSubject = b.a.i.b_2.g();
    }

    public static WxApiManager getInstance(Context context) {
        if (instance == null)
            instance = new WxApiManager(context);

        return instance;
    }

    public void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
    }

    public k_2<SendAuth.Resp> requestAuth() {
        if (authRespCache == null) {
            k_2<SendAuth.Resp> authSource = k_2.b(k_2.a(new WxSendAuthCallable(this)),
                    respSubject.b(SendAuth.Resp.class).d().e(),
                    new WxAuthStateValidator(this));
            authRespCache = isAvailable().b(new WxAuthSourceSelector(this, authSource));
        }

        return authRespCache;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq == null)
            return;

        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (baseReq instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                    if (showReq == null || showReq.message == null)
                        break;

                    String sp = showReq.message.messageExt;
                    if (!TextUtils.isEmpty(sp) && sp.startsWith(scheme)) {
                        RouterApi routerApi = ServiceRegistry.getInstance().findComponent(RouterApi.class);

                        routerApi.createRequest(context, "splash")
                                .setData(Uri.parse(sp))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigate()
                                .d(new WxCloseOnResult(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        respSubject.c(resp);
    }

    public k_2<Boolean> isWxInstalled() {
        if (installedState == null)
            installedState = k_2.a(new WxInstalledCallable(this));

        return installedState;
    }

    public k_2<Integer> getApiLevel() {
        if (apiLevelState == null)
            apiLevelState = k_2.a(new WxApiSupportCallable(this));

        return apiLevelState;
    }

    public k_2<Boolean> isAvailable() {
        if (installedCheck == null)
            installedCheck = isWxInstalled()
                    .b(new WxApiSupportMapper(this))
                    .b(new WxApiVersionCheck(this));

        return installedCheck;
    }
}
